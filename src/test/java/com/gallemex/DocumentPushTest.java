package com.gallemex;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.cydenix.ui.Login;
import com.qcremote.DefaultApplication;
import com.ralritor.AppFlow;
import com.ralritor.R;
import com.ralritor.ServerTestRunner;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * A notice (push type 5) and a document (push type 7) tapped in the notification bar open their
 * detail, filled from the server, for the user logged in. 赵工 (13800000004) receives the seed's
 * 五一劳动节放假安排 and reads 2024年一季度工作总结.
 */
@RunWith(ServerTestRunner.class)
public class DocumentPushTest {

	private final Application app = RuntimeEnvironment.getApplication();

	/** Logs in as 赵工, taps the push with the extras and returns the screen it opens. */
	private Intent tapPush(JSONObject extras) {
		// as the app's logout leaves it, so the start shows the login screen
		DefaultApplication.saveString("User_Info", "autologin", "0");
		while (shadowOf(app).getNextStartedActivity() != null) {
		}
		ShadowDialog.reset();
		Activity start = AppFlow.startApp().get();
		AppFlow.touch(start.findViewById(R.id.btn_GotoLogin));
		Intent toLogin = AppFlow.waitForStart(start, "the login screen to open");
		// the finger's down and up may come in the same millisecond: one login screen is enough
		while (shadowOf(app).getNextStartedActivity() != null) {
		}
		Activity login = Robolectric.buildActivity(Login.class, toLogin).setup().get();
		AppFlow.logIn(login, "13800000004", "123456");
		while (shadowOf(app).getNextStartedActivity() != null) {
		}
		Intent push = new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED).setPackage(app.getPackageName());
		push.putExtra(JPushInterface.EXTRA_EXTRA, extras.toString());
		push.putExtra(JPushInterface.EXTRA_MESSAGE, "");
		try {
			String receiver = app.getPackageManager().queryBroadcastReceivers(push, 0).get(0).activityInfo.name;
			((BroadcastReceiver) Class.forName(receiver).getDeclaredConstructor().newInstance()).onReceive(app, push);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
		return shadowOf(app).getNextStartedActivity();
	}

	@Test
	public void pushedNoticeOpensWithItsTextAndReplies() throws Exception {
		Intent open = tapPush(new JSONObject().put("type", 5).put("objectId", "gg1"));
		final NoticeDetail_Jpush notice = Robolectric.buildActivity(NoticeDetail_Jpush.class, open).setup().get();
		AppFlow.waitUntil("the notice", new AppFlow.Condition() {
			@Override
			public boolean getAsBoolean() {
				return notice.replyPage == 1;
			}
		});
		assertEquals("五一劳动节放假安排", notice.titleText.getText().toString());
		assertEquals("5月1日至5日放假调休，共5天。", notice.contentsText.getText().toString());
		assertEquals("类别：通知", notice.typeText.getText().toString());
		assertEquals(View.VISIBLE, notice.mainScrollView.getVisibility());
		// a reply to the notice itself names no one it answers, as on the notice's own screen
		View reply = AppFlow.shownRow((ListView) notice.findViewById(R.id.list_askinfo), 0);
		assertEquals("收到，谢谢", ((TextView) reply.findViewById(R.id.txtv_listaskcontents)).getText().toString());
		assertEquals("", ((TextView) reply.findViewById(R.id.txtv_listaskname)).getText().toString());
	}

	@Test
	public void pushedDocumentOpensWithItsTextAndTrace() throws Exception {
		Intent open = tapPush(new JSONObject().put("type", 7).put("objectId", "gw2").put("operate", "待查阅")
				.put("processInstanceId", "").put("taskId", "gw2").put("definitionId", ""));
		final DocumentDetail_Jpush document = Robolectric.buildActivity(DocumentDetail_Jpush.class, open).setup().get();
		AppFlow.waitUntil("the document", new AppFlow.Condition() {
			@Override
			public boolean getAsBoolean() {
				return document.sendRetryCount == 1;
			}
		});
		assertEquals("2024年一季度工作总结", document.mTitleTextView.getText().toString());
		assertEquals("各部门", document.mMainPerson.getText().toString());
		assertEquals("王总,2024-04-08 09:00,PC", document.mSecondTitle.getText().toString());
		assertEquals(1, document.listv_dealdetail.getAdapter().getCount());
		// the tab tapped is the one marked
		AppFlow.tap(document, R.id.txtv_connectinfo);
		assertEquals(Color.parseColor("#008800"), document.connectInfo.getCurrentTextColor());
		assertEquals(Color.BLACK, document.readInfo.getCurrentTextColor());
		AppFlow.tap(document, R.id.txtv_readinfo);
		assertEquals(Color.parseColor("#008800"), document.readInfo.getCurrentTextColor());
		assertEquals(Color.BLACK, document.connectInfo.getCurrentTextColor());
	}
}
