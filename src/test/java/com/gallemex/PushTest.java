package com.gallemex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import cn.jpush.android.api.JPushInterface;

import com.badge.BadgeUtils;
import com.cydenix.ui.BeforeLogin;
import com.cydenix.ui.MainActivity;
import com.ralritor.ServerTestRunner;

import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

/** What the push receiver does with what the push service delivers. */
@RunWith(ServerTestRunner.class)
public class PushTest {

	private final Application app = RuntimeEnvironment.getApplication();

	@After
	public void leaveMainScreen() {
		MainActivity.isResumed = false;
	}

	private void loggedIn(boolean in) {
		app.getSharedPreferences("User_Info", Context.MODE_PRIVATE).edit()
				.putString("autologin", in ? "1" : "").putString("userId", "u3").commit();
	}

	/** Hands the push on as the push service does: to the receiver the manifest names for its action. */
	private void deliver(String action, String extras, String message) {
		Intent push = new Intent(action).setPackage(app.getPackageName());
		push.putExtra(JPushInterface.EXTRA_EXTRA, extras);
		push.putExtra(JPushInterface.EXTRA_MESSAGE, message);
		List<ResolveInfo> receivers = app.getPackageManager().queryBroadcastReceivers(push, 0);
		assertEquals(action, 1, receivers.size());
		try {
			((BroadcastReceiver) Class.forName(receivers.get(0).activityInfo.name).getDeclaredConstructor().newInstance())
					.onReceive(app, push);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	private Intent opened(String extras) {
		deliver(JPushInterface.ACTION_NOTIFICATION_OPENED, extras, "");
		return shadowOf(app).getNextStartedActivity();
	}

	@Test
	public void tappedPushOpensTheScreenOfItsType() throws Exception {
		loggedIn(true);
		Intent task = opened(new JSONObject().put("type", 1).put("objectId", "t7").put("flowId", "f7")
				.put("operate", "待执行").put("isHandle", 1).toString());
		assertEquals(TaskDetailMain_Jpush.class.getName(), task.getComponent().getClassName());
		assertEquals("t7", task.getStringExtra("taskId"));
		assertEquals(0, task.getIntExtra("OpenType", -1));

		String[] extras = {
				"{\"type\":2,\"objectId\":\"r7\",\"isHandle\":0}",
				"{\"type\":3,\"date\":\"2026\",\"month\":\"11\"}",
				"{\"type\":4,\"date\":\"2026-12-01\",\"isHandle\":1}",
				"{\"type\":4,\"date\":\"2026-12-01\",\"isHandle\":0}",
				"{\"type\":5,\"objectId\":\"n7\"}",
				"{\"type\":6,\"objectId\":\"a7\",\"operate\":\"待审核\",\"processInstanceId\":\"p7\",\"taskId\":\"t7\",\"definitionId\":\"d7\"}",
				"{\"type\":7,\"objectId\":\"g7\",\"operate\":\"待审核\",\"processInstanceId\":\"p7\",\"taskId\":\"t7\",\"definitionId\":\"d7\"}",
				"{\"type\":8,\"objectType\":1,\"objectId\":\"m7\",\"operate\":\"待审核\",\"totalMoney\":\"100\",\"taskId\":\"t7\"}",
				"{\"type\":8,\"objectType\":2,\"objectId\":\"o7\",\"operate\":\"待审核\",\"totalMoney\":\"100\",\"taskId\":\"t7\"}",
				"{\"type\":9,\"objectId\":\"c7\"}",
				"{\"type\":11,\"isHandle\":0}" };
		Class<?>[] screens = { WorkReport_Jpush.class, Remarkon_Perfmc_Jpush.class, QueQin_Jpush.class,
				My_Attendance_Jpush.class, NoticeDetail_Jpush.class, SingleApprovedActivity_Jpush.class,
				DocumentDetail_Jpush.class, MainReimburseDetail_Jpush.class, OtherReimburseDetail_Jpush.class,
				ImptControlDetail_Jpush.class, BeforeLogin.class };
		for (int i = 0; i < extras.length; i++) {
			assertEquals(extras[i], screens[i].getName(), opened(extras[i]).getComponent().getClassName());
		}
		assertEquals(BeforeLogin.class.getName(), opened("").getComponent().getClassName());
	}

	private int lastBadge() {
		List<Intent> sent = shadowOf(app).getBroadcastIntents();
		for (int i = sent.size() - 1; i >= 0; i--) {
			if (BadgeUtils.ACTION_BADGE_COUNT_UPDATE.equals(sent.get(i).getAction())) {
				return sent.get(i).getIntExtra("badge_count", -1);
			}
		}
		return -1;
	}

	@Test
	public void receivedPushCountsOnTheLauncherBadgeWhileLoggedIn() {
		loggedIn(true);
		deliver(JPushInterface.ACTION_NOTIFICATION_RECEIVED, "", "新任务");
		assertEquals(1, lastBadge());
		deliver(JPushInterface.ACTION_NOTIFICATION_RECEIVED, "", "新汇报");
		assertEquals(2, lastBadge());
		loggedIn(false);
		deliver(JPushInterface.ACTION_NOTIFICATION_RECEIVED, "", "新公告");
		assertEquals(0, lastBadge());
	}

	private Intent lastRelay() {
		List<Intent> sent = shadowOf(app).getBroadcastIntents();
		for (int i = sent.size() - 1; i >= 0; i--) {
			if ("com.example.jpushdemo.MESSAGE_RECEIVED_ACTION".equals(sent.get(i).getAction())) {
				return sent.get(i);
			}
		}
		return null;
	}

	@Test
	public void customMessageIsRelayedOnlyWhileTheMainScreenShowsAndKeepsOnlyWellFormedExtras() {
		MainActivity.isResumed = false;
		shadowOf(app).clearBroadcastIntents();
		deliver(JPushInterface.ACTION_MESSAGE_RECEIVED, "{\"type\":1}", "会议提醒");
		assertNull(lastRelay());

		MainActivity.isResumed = true;
		deliver(JPushInterface.ACTION_MESSAGE_RECEIVED, "{\"type\":1}", "会议提醒");
		Intent relay = lastRelay();
		assertEquals("会议提醒", relay.getStringExtra("message"));
		assertEquals("{\"type\":1}", relay.getStringExtra("extras"));

		shadowOf(app).clearBroadcastIntents();
		deliver(JPushInterface.ACTION_MESSAGE_RECEIVED, "{type:", "会议提醒");
		relay = lastRelay();
		assertTrue(relay != null);
		assertFalse(relay.hasExtra("extras"));
	}
}
