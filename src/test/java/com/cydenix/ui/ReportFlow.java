package com.cydenix.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ralritor.AppFlow;
import com.ralritor.R;
import com.ralritor.base.MainBaseActivity;
import com.ralritor.net.ApiUrls;
import com.ralritor.net.AppDataDao;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * For the report, suggestion and performance tests: the [+] menu of a tab screen, the person
 * pickers the composing screens open, and what another user does in the app first.
 */
public final class ReportFlow {

	private ReportFlow() {
	}

	/** Opens the [+] menu of the home tab and taps the entry. */
	public static void plusMenu(Activity main, int itemId) throws Exception {
		HomeActivity home = AppFlow.tab(main, 0, HomeActivity.class);
		AppFlow.tap(home, R.id.imgbtn_mainoptionLeft);
		java.lang.reflect.Field field = MainBaseActivity.class.getDeclaredField("optionPopup");
		field.setAccessible(true);
		AppFlow.tap(((PopupWindow) field.get(home)).getContentView().findViewById(itemId));
	}

	/** [+] > send report > the type; returns the composing screen it opens. */
	static <T extends Activity> T openReportForm(Activity main, int typeId, Class<T> screen) throws Exception {
		plusMenu(main, R.id.txtv_sendreport);
		AppFlow.tap(ShadowDialog.getLatestDialog().findViewById(typeId));
		return AppFlow.open(main, screen).get();
	}

	/**
	 * Taps the row that opens a person picker and picks the person there, as Receive_Person (result
	 * 67) and Choose_Zhihui (result 12) keep the choice for the screen that asked.
	 */
	static void pick(Activity form, int rowId, String userId, String name, boolean receiver) {
		AppFlow.tap(form, rowId);
		Intent picker = AppFlow.waitForStart(form, "the person picker to open");
		if (receiver) {
			AppDataDao.clearReceivePerson();
			AppDataDao.saveReceivePerson(userId, name, 0);
		} else {
			AppDataDao.saveZhihuiPerson("", "", userId, name, 0);
		}
		Intent back = new Intent(picker).putExtra("chooseState", "OK").putExtra("selectOK", "OK");
		shadowOf(form).receiveResult(picker, receiver ? 67 : 12, back);
	}

	/** Taps the view that opens the map, sends the phone's place found there and hands it back to the form. */
	static void pickPlace(Activity form, int openId) {
		AppFlow.tap(form, openId);
		Intent toMap = AppFlow.waitForStart(form, "the map");
		final MyBaiduMap map = Robolectric.buildActivity(MyBaiduMap.class, toMap).setup().get();
		AppFlow.waitUntil("the place", new AppFlow.Condition() {
			@Override
			public boolean getAsBoolean() {
				return !map.address.isEmpty();
			}
		});
		AppFlow.tap(map, R.id.btn_send);
		shadowOf(form).receiveResult(toMap, shadowOf(map).getResultCode(), shadowOf(map).getResultIntent());
	}

	/** The latest toast, once one with the text shows. */
	static void waitForToast(final String text) {
		AppFlow.waitUntil("the message " + text, new AppFlow.Condition() {
			@Override
			public boolean getAsBoolean() {
				return text.equals(ShadowToast.getTextOfLatestToast());
			}
		});
	}

	/** Sends a report as the user logged in last; returns its id. */
	static String sendReport(String reviewerId, int reportType, String content) throws Exception {
		return sendReport(reviewerId, reportType, content, "[]");
	}

	/** Sends a report with the notify scope (a JSON array of userIds) as the user logged in last; returns its id. */
	static String sendReport(String reviewerId, int reportType, String content, String notifyJson) throws Exception {
		JSONObject answer = TaskFlow.post(ApiUrls.addNewReportUrl, "acceptUserId", reviewerId,
				"reportType", String.valueOf(reportType), "speed", "", "taskJson", "[]", "content", content,
				"exprience", "", "plan", "下周继续", "notifyJson", notifyJson, "from", "Android", "longitude", "",
				"latitude", "", "position", "", "isDraft", "0", "draftId", "", "marjorctlJson", "{}", "isFile", "0");
		assertEquals(answer.toString(), "true", answer.getString("success"));
		return answer.getString("standId");
	}

	/** Sends a suggestion as the user logged in last; returns its id. */
	static String sendSuggestion(String receiverId, String content) throws Exception {
		JSONObject answer = TaskFlow.post(ApiUrls.addAdviceUrl, "acceptUserId", receiverId, "standardJson", "[]",
				"notifyJson", "[]", "content", content, "from", "Android", "longitude", "", "latitude", "",
				"position", "", "isDraft", "0", "draftId", "");
		assertEquals(answer.toString(), "true", answer.getString("success"));
		return answer.getString("standId");
	}

	/** The text of the view. */
	/** Whether the screen's loading dialog is up. */
	static boolean loading(Activity screen) throws Exception {
		java.lang.reflect.Field field = com.ralritor.base.BaseActivity.class.getDeclaredField("progressDialog");
		field.setAccessible(true);
		android.app.Dialog dialog = (android.app.Dialog) field.get(screen);
		return dialog != null && dialog.isShowing();
	}

	static String text(Activity screen, int viewId) {
		View view = screen.findViewById(viewId);
		assertTrue("the view is there", view instanceof TextView);
		return ((TextView) view).getText().toString();
	}
}
