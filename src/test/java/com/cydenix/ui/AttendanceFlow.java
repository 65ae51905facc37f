package com.cydenix.ui;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.component.QCCalendarView;
import com.ralritor.AppFlow;
import com.ralritor.R;
import com.ralritor.net.ApiUrls;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * For the attendance tests: the clock screen and its map dialog, punches made before a test, the
 * attendance calendars of the apps tab, and the home to-do rows of attendance exceptions.
 */
final class AttendanceFlow {

	/** The office point of the seed, and a place 3 km north of it */
	static final String AT_OFFICE = "39.9087,116.3975,20,星河科技大厦";
	static final String AWAY = "39.9357,116.3975,20,北三环中路";

	private AttendanceFlow() {
	}

	static String today() {
		return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
	}

	/** [+] > 打卡: the clock screen, once its shift periods are listed. */
	static UserClock openClock(Activity main) throws Exception {
		ReportFlow.plusMenu(main, R.id.txtv_signon);
		final UserClock clock = AppFlow.open(main, UserClock.class).get();
		AppFlow.waitUntil("the shift periods", new AppFlow.HasAdapter(clock.listView));
		return clock;
	}

	/** A view of the first shift period's row. */
	static View row(UserClock clock, int id) {
		return AppFlow.shownRow(clock.listView, 0).findViewById(id);
	}

	/**
	 * Taps the row's clock button, waits until the map dialog has found the phone's place, taps
	 * "clock" and returns what the dialog said about the time and place.
	 */
	static String clock(UserClock clock, int buttonId) {
		AppFlow.tap(row(clock, buttonId));
		AppFlow.waitUntil("the clock dialog", new AppFlow.Condition() {
			@Override
			public boolean getAsBoolean() {
				return clockDialog() != null;
			}
		});
		Dialog dialog = clockDialog();
		final TextView info = (TextView) dialog.findViewById(R.id.txtv_signoninfo);
		AppFlow.waitUntil("the place to be found", new AppFlow.Condition() {
			@Override
			public boolean getAsBoolean() {
				return info.getText().toString().contains("位置")
						|| info.getText().toString().contains("范围");
			}
		});
		String state = info.getText().toString();
		AppFlow.tap(dialog.findViewById(R.id.btn_signon));
		return state;
	}

	private static Dialog clockDialog() {
		for (Dialog d : ShadowDialog.getShownDialogs()) {
			if (d.isShowing() && d.findViewById(R.id.btn_signon) != null) {
				return d;
			}
		}
		return null;
	}

	/**
	 * A punch the logged-in user made before the test, at the place; the answer is that of the
	 * server (a second punch of the same start or end is refused, the first one stays).
	 */
	static JSONObject punch(String fix, boolean start, String shiftStart, String shiftEnd) {
		String[] place = fix.split(",");
		return TaskFlow.post(ApiUrls.saveOrUpdateNewUserClockUrl, "latitude", place[0], "longitude", place[1],
				"position", place[3], "startTime", shiftStart, "endTime", shiftEnd, "isStart", start ? "1" : "0");
	}

	/** The clock id of today's first period start or end of the logged-in user. */
	static String clockId(boolean start) throws Exception {
		return TaskFlow.post(ApiUrls.findUserClocksUrl).getJSONArray("data").getJSONObject(0).getJSONArray("clockData")
				.getJSONObject(0).getJSONObject(start ? "start" : "end").getString("clockId");
	}

	/** The home list reloads, as it does when a punch is broadcast. */
	static void reloadHome() {
		RuntimeEnvironment.getApplication().sendBroadcast(new Intent("cn.qcsignon.action.broadcast"));
	}

	/** The shown to-do row whose contents have the text, scrolled to as a person does. */
	static View todoRow(final HomeActivity home, final String text) throws InterruptedException {
		// the list shows what the server answers last
		AppFlow.settle();
		AppFlow.waitUntil("the to-do " + text, new AppFlow.Condition() {
			public boolean getAsBoolean() {
				if (findRow(home.taskList, R.id.txtv_contents, text) != null) {
					return true;
				}
				AppFlow.scrollOn(home.taskList);
				return false;
			}
		});
		return findRow(home.taskList, R.id.txtv_contents, text);
	}

	/** The shown row of the list whose view of the id has the text, or null. */
	static View findRow(ListView list, int id, String text) {
		for (int i = 0; i < list.getChildCount(); i++) {
			View v = list.getChildAt(i).findViewById(id);
			if (v instanceof TextView && ((TextView) v).getText().toString().contains(text)) {
				return list.getChildAt(i);
			}
		}
		return null;
	}

	/** Opens the row's action popup and taps its action; returns the action's text. */
	static String todoAction(HomeActivity home, View row) throws Exception {
		AppFlow.tap(row.findViewById(R.id.imgbtn_showpupoview));
		Field popup = com.adapter.TaskAdapter2.class.getDeclaredField("popup");
		popup.setAccessible(true);
		android.widget.ListAdapter adapter = home.taskList.getAdapter();
		if (adapter instanceof android.widget.HeaderViewListAdapter) {
			adapter = ((android.widget.HeaderViewListAdapter) adapter).getWrappedAdapter();
		}
		TextView action = (TextView) ((PopupWindow) popup.get(adapter)).getContentView().findViewById(R.id.txtv_pop_sendreport);
		String text = action.getText().toString();
		AppFlow.tap(action);
		return text;
	}

	/**
	 * Apps > 考勤结果, and the entry of its menu, whose title it takes; returns the page of that
	 * entry, which the host shows under its one tag in place of the page before.
	 */
	static <T extends Activity> T attendancePage(Activity main, int entryId, String title, Class<T> page) {
		ApplyActivity apps = AppFlow.tab(main, 4, ApplyActivity.class);
		AppFlow.tapItem(((ListView) apps.findViewById(R.id.listv_apply)), 1);
		SignOn_Result host = AppFlow.open(main, SignOn_Result.class).get();
		AppFlow.tap(host.titleView);
		AppFlow.tap(host.popupWindow.getContentView().findViewById(entryId));
		org.junit.Assert.assertEquals(title, host.titleView.getText().toString());
		return page.cast(host.getLocalActivityManager().getActivity("SignOn_MyResult"));
	}

	/** A tap on a day of the calendar's month. */
	static void tapDay(QCCalendarView calendar, int dayOfMonth) throws Exception {
		AppFlow.assertReachable(calendar);
		Field cellsField = QCCalendarView.class.getDeclaredField("cells");
		cellsField.setAccessible(true);
		Date[] cells = (Date[]) cellsField.get(calendar);
		Field helperField = QCCalendarView.class.getDeclaredField("helper");
		helperField.setAccessible(true);
		Object helper = helperField.get(calendar);
		String month = calendar.getYearAndmonth();
		SimpleDateFormat key = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
		String wanted = month + String.format(Locale.US, "-%02d", dayOfMonth);
		for (int i = 0; i < cells.length; i++) {
			if (key.format(cells[i]).equals(wanted)) {
				float x = (i % 7 + 0.5f) * size(helper, "columnWidth");
				float y = size(helper, "topMargin") + size(helper, "headerHeight") + (i / 7 + 0.5f) * size(helper, "rowHeight");
				long now = SystemClock.uptimeMillis();
				calendar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
				calendar.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
				return;
			}
		}
		throw new AssertionError("no cell for " + wanted);
	}

	private static float size(Object helper, String name) throws Exception {
		Field f = helper.getClass().getDeclaredField(name);
		f.setAccessible(true);
		return f.getFloat(helper);
	}

	/** The title of this month moved by the months given, as the calendars show it (yyyy年MM月). */
	static String month(int add) {
		java.util.Calendar c = java.util.Calendar.getInstance();
		c.add(java.util.Calendar.MONTH, add);
		return new SimpleDateFormat("yyyy年MM月", Locale.US).format(c.getTime());
	}

	/** The working day (Monday to Friday) so many working days before today. */
	static java.util.Calendar lastWorkingDay(int back) {
		java.util.Calendar c = java.util.Calendar.getInstance();
		for (; back > 0; back--) {
			do {
				c.add(java.util.Calendar.DAY_OF_MONTH, -1);
			} while (c.get(java.util.Calendar.DAY_OF_WEEK) == java.util.Calendar.SATURDAY
					|| c.get(java.util.Calendar.DAY_OF_WEEK) == java.util.Calendar.SUNDAY);
		}
		return c;
	}

	/** The content of the to-do row of a missed sign-out on the day. */
	static String missedSignOut(java.util.Calendar day) {
		return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(day.getTime()) + " 下班打卡未签退";
	}

	/** 不申诉 from the home to-do row with the text (its popup's 申诉, the choice, the warning); the row leaves. */
	static void acceptFromHome(final HomeActivity home, final String text) throws Exception {
		org.junit.Assert.assertEquals("申诉", todoAction(home, todoRow(home, text)));
		final Dialog choice = AppFlow.waitForDialog("the appeal choice");
		// the choices name the appeal and its refusal, not a verdict
		org.junit.Assert.assertEquals("申诉", text(choice.getWindow().getDecorView(), R.id.txtv_passed));
		org.junit.Assert.assertEquals("不申诉", text(choice.getWindow().getDecorView(), R.id.txtv_unpassed));
		AppFlow.tap(choice.findViewById(R.id.txtv_unpassed));
		AppFlow.waitUntil("the warning", new AppFlow.Condition() {
			@Override
			public boolean getAsBoolean() {
				return ShadowDialog.getLatestDialog() != choice;
			}
		});
		AppFlow.confirmLatestDialog();
		ReportFlow.waitForToast("处理成功");
		AppFlow.waitUntil("the row to leave", new AppFlow.Condition() {
			@Override
			public boolean getAsBoolean() {
				return findRow(home.taskList, R.id.txtv_contents, text) == null;
			}
		});
	}

	/** The end (sign-out) of the user's first period on the day, as the day view answers it. */
	static JSONObject dayEnd(String userId, java.util.Calendar day) throws Exception {
		return TaskFlow.post(ApiUrls.dayAttendanceUrl, "subUserId", userId, "date",
				new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(day.getTime())).getJSONArray("data").getJSONObject(0)
				.getJSONObject("end");
	}

	/** Taps the appeal button, sends the appeal form with the reason and hands its result back. */
	static void appeal(Activity from, View button, String reason) {
		AppFlow.tap(button);
		Intent open = AppFlow.waitForStart(from, "the appeal form");
		SendResult9 appeal = org.robolectric.Robolectric.buildActivity(SendResult9.class, open).setup().get();
		AppFlow.type(appeal, R.id.edtv_sendinfo, reason);
		AppFlow.pause();
		AppFlow.tap(appeal, R.id.btn_send);
		ReportFlow.waitForToast("处理成功");
		AppFlow.waitUntil("the appeal form to close", new AppFlow.Finishing(appeal));
		org.robolectric.Shadows.shadowOf(from).receiveResult(open, org.robolectric.Shadows.shadowOf(appeal).getResultCode(),
				org.robolectric.Shadows.shadowOf(appeal).getResultIntent());
	}

	static int todayOfMonth() {
		return Integer.parseInt(new SimpleDateFormat("dd", Locale.US).format(new Date()));
	}

	static String rowText(UserClock clock, int id) {
		return ((TextView) row(clock, id)).getText().toString();
	}

	/**
	 * Answers the old clock screen's prompts until the punch is answered: "confirm" when late
	 * (您已迟到), "don't write" when asked for an appeal (申诉理由).
	 */
	static void answerPrompts() {
		final java.util.Set<Dialog> answered = new java.util.HashSet<Dialog>();
		for (int i = 0; i < 3; i++) {
			AppFlow.waitUntil("a prompt or the answer", new AppFlow.Condition() {
				@Override
				public boolean getAsBoolean() {
					return "打卡成功".equals(ShadowToast.getTextOfLatestToast())
							|| prompt(answered) != null;
				}
			});
			android.app.AlertDialog prompt = prompt(answered);
			if (prompt == null) {
				return;
			}
			answered.add(prompt);
			String message = ((TextView) prompt.findViewById(android.R.id.message)).getText().toString();
			prompt.getButton(message.contains("申诉理由") ? Dialog.BUTTON_NEGATIVE : Dialog.BUTTON_POSITIVE).performClick();
		}
	}

	private static android.app.AlertDialog prompt(java.util.Set<Dialog> answered) {
		Dialog d = ShadowDialog.getLatestDialog();
		return d instanceof android.app.AlertDialog && d.isShowing() && !answered.contains(d) ? (android.app.AlertDialog) d : null;
	}

	/** The text of the label that stands first in the value's row. */
	static String label(View value) {
		return ((TextView) ((android.view.ViewGroup) value.getParent()).getChildAt(0)).getText().toString();
	}

	static String text(View root, int id) {
		View v = root.findViewById(id);
		assertNotNull("the view is there", v);
		return ((TextView) v).getText().toString();
	}
}
