package com.cydenix.ui;

import static com.cydenix.ui.AttendanceFlow.AT_OFFICE;
import static com.cydenix.ui.AttendanceFlow.AWAY;
import static com.cydenix.ui.AttendanceFlow.row;
import static com.cydenix.ui.AttendanceFlow.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mapapi.map.MapView;
import com.ralritor.AppFlow;
import com.ralritor.R;
import com.ralritor.ServerTestRunner;
import com.ralritor.net.ApiUrls;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * Attendance: clocking in and out, appeals and their review, the calendars of the user, the
 * subordinates and the company, the exception screens and the map screens.
 */
@RunWith(ServerTestRunner.class)
public class AttendanceJobsTest {

	@After
	public void resetLocation() {
		System.clearProperty("location.fix");
	}

	@Test
	public void clockingInAtTheOfficeIsRecorded() throws Exception {
		System.setProperty("location.fix", AT_OFFICE);
		Activity main = AppFlow.logInAs("13800000004", "123456");
		// the day's clock reminder on the home list opens the clock screen
		TaskFlow.tapRow(AppFlow.tab(main, 0, HomeActivity.class).taskList, "打卡提醒");
		final UserClock clock = AppFlow.open(main, UserClock.class).get();
		AppFlow.waitUntil("the shift periods", new AppFlow.HasAdapter(clock.listView));
		assertEquals("您今天已打了0次卡", clock.clockTimesText.getText().toString());
		// no punch, no remark
		assertFalse(row(clock, R.id.txtv_startState).isShown());
		// signing out comes after signing in
		AppFlow.tap(row(clock, R.id.btn_endClock));
		ReportFlow.waitForToast("请先签到再签退");

		String state = AttendanceFlow.clock(clock, R.id.btn_startClock);
		assertTrue(state, state.endsWith("位置正确"));
		ReportFlow.waitForToast("打卡成功");
		AppFlow.waitUntil("the punch", new AppFlow.TextIs(clock.clockTimesText, "您今天已打了1次卡"));
		assertTrue(AttendanceFlow.rowText(clock, R.id.txtv_startClockTimes).endsWith("已签到"));
		assertEquals(View.GONE, row(clock, R.id.btn_startClock).getVisibility());
		// signed in, the reminder is gone
		assertFalse(TaskFlow.post(ApiUrls.myExecuteDataUrl).toString().contains("打卡提醒"));
	}

	/** Leaving the clock screen with its map dialog open lets go of the map and its error broadcasts. */
	@Test
	public void leavingTheClockScreenLetsTheMapGo() throws Exception {
		System.setProperty("location.fix", AT_OFFICE);
		Activity main = AppFlow.logInAs("13800000004", "123456");
		ReportFlow.plusMenu(main, R.id.txtv_signon);
		ActivityController<UserClock> screen = AppFlow.open(main, UserClock.class);
		final UserClock clock = screen.get();
		AppFlow.waitUntil("the shift periods", new AppFlow.HasAdapter(clock.listView));
		View start = row(clock, R.id.btn_startClock);
		View clockButton = start.getVisibility() == View.VISIBLE ? start : row(clock, R.id.btn_endClock);
		// the dialog is opened, cancelled and opened again before the screen goes
		for (int i = 0; i < 2; i++) {
			AppFlow.tap(clockButton);
			final MapView shown = clock.mapView;
			AppFlow.waitUntil("the map dialog", new AppFlow.Condition() {
				@Override
				public boolean getAsBoolean() {
					return clock.mapView != null && clock.mapView != shown && clock.mapView.getChildCount() > 0;
				}
			});
			if (i == 0)
				AppFlow.tap(clock.mapView.getRootView().findViewById(R.id.btn_cancel));
		}
		screen.pause().stop().destroy();
		assertEquals(0, clock.mapView.getChildCount());
		RuntimeEnvironment.getApplication().sendBroadcast(new Intent("network error"));
		AppFlow.settle();
		assertNotEquals("网络出错，请检查您的网络", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void clockingIsRefusedBeforeTheShiftAndOnAnotherPhone() throws Exception {
		// 钱七's shift opens at 23:59: near then, the check waits for the next day
		Activity main = AppFlow.logInAs("13800000005", "123456");
		while (java.time.LocalTime.now().isAfter(java.time.LocalTime.of(23, 58))) {
			AppFlow.pause();
		}
		UserClock clock = AttendanceFlow.openClock(main);
		// the row says when clocking opens, and its clock button takes no tap before then
		assertEquals("23:59后才可以打卡", AttendanceFlow.rowText(clock, R.id.txtv_alramclocktimes));
		assertFalse(row(clock, R.id.btn_startClock).isEnabled());
		int shut = AppFlow.colourOf(row(clock, R.id.btn_startClock).getBackground());

		// 孙会计 logs in first on phone A, which becomes the attendance phone, then on phone B
		Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "phone-a-0001");
		AppFlow.logInAs("13800000006", "123456");
		Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "phone-b-0002");
		main = AppFlow.logInAs("13800000006", "123456");
		clock = AttendanceFlow.openClock(main);
		// the row's clock button: the start, or the end once an earlier test clocked the start
		View start = row(clock, R.id.btn_startClock);
		start = start.getVisibility() == View.VISIBLE ? start : row(clock, R.id.btn_endClock);
		// the open button looks other than the one that waited for its hour
		assertTrue(start.isEnabled());
		assertNotEquals(shut, AppFlow.colourOf(start.getBackground()));
		AppFlow.tap(start);
		ReportFlow.waitForToast("您的账号已在其他设备上登录过，需要先解除才能打卡");
	}

	@Test
	public void outOfRangeClockInIsAppealed() throws Exception {
		System.setProperty("location.fix", AWAY);
		Activity main = AppFlow.logInAs("13800000003", "123456");
		final UserClock clock = AttendanceFlow.openClock(main);
		String state = AttendanceFlow.clock(clock, R.id.btn_startClock);
		assertTrue(state, state.contains("超出打卡范围"));
		ReportFlow.waitForToast("打卡成功");
		AppFlow.waitUntil("the punch", new AppFlow.TextIs(clock.clockTimesText, "您今天已打了1次卡"));

		AppFlow.tap(row(clock, R.id.btn_startShensu));
		Intent open = AppFlow.waitForStart(clock, "the appeal form");
		SendResult9 appeal = Robolectric.buildActivity(SendResult9.class, open).setup().get();
		AppFlow.tap(appeal, R.id.btn_send);
		ReportFlow.waitForToast("请填写您的申诉原因");
		AppFlow.type(appeal, R.id.edtv_sendinfo, "在客户现场开会");
		AppFlow.pause();
		AppFlow.tap(appeal, R.id.btn_send);
		ReportFlow.waitForToast("处理成功");

		// back on the clock screen the appeal shows, and the leader has it to review
		shadowOf(clock).receiveResult(open, 299, new Intent().putExtra("SendState", "sendOK"));
		AppFlow.waitUntil("the appeal state", new AppFlow.Condition() {
			@Override
			public boolean getAsBoolean() {
				return "已提交申诉".equals(AttendanceFlow.rowText(clock, R.id.txtv_startSendState));
			}
		});
		AppFlow.logInAs("13800000002", "123456");
		JSONObject todo = TaskFlow.post(ApiUrls.myExecuteDataUrl);
		assertTrue(todo.toString(), todo.toString().contains("在客户现场开会"));
	}

	@Test
	public void exceptionIsAcceptedWithoutAppealFromTheHomeList() throws Exception {
		Activity main = AppFlow.logInAs("13800000002", "123456");
		AttendanceFlow.punch(AWAY, true, "09:00", "18:00");
		AttendanceFlow.reloadHome();
		AttendanceFlow.acceptFromHome(AppFlow.tab(main, 0, HomeActivity.class), "上班打卡");
		// the clock screen tells of no appeal, as the day reads 未申诉
		assertFalse(row(AttendanceFlow.openClock(main), R.id.txtv_startSendState).isShown());
	}

	@Test
	public void leaderPassesTheAppeal() throws Exception {
		AppFlow.logInAs("13800000005", "123456");
		AttendanceFlow.punch(AWAY, true, "23:59", "23:59");
		TaskFlow.post(ApiUrls.saveAttendanceStateUrl, "clockId", AttendanceFlow.clockId(true), "exceptionType", "2",
				"stateDetail", "地铁停运", "giveup", "0");

		SendResult8 review = passAppeal(AppFlow.logInAs("13800000004", "123456"), "地铁停运");
		AppFlow.pause();
		AppFlow.tap(review, R.id.btn_send);
		ReportFlow.waitForToast("您已处理过，请勿重试");

		// 钱七's day shows the passed appeal
		AppFlow.logInAs("13800000005", "123456");
		JSONObject day = TaskFlow.post(ApiUrls.dayAttendanceUrl, "subUserId", "u5", "date", AttendanceFlow.today());
		JSONObject start = day.getJSONArray("data").getJSONObject(0).getJSONObject("start");
		assertEquals("审核通过", start.getString("clockState"));
		assertEquals("情况属实", start.getString("checkAdvise"));
	}

	@Test
	public void missedSignOutOfAPastDayIsAppealedAndPassed() throws Exception {
		// 周八 signed in on time on the last two working days and never signed out (the seed)
		Activity main = AppFlow.logInAs("13800000007", "123456");
		java.util.Calendar past = AttendanceFlow.lastWorkingDay(1), before = AttendanceFlow.lastWorkingDay(2);
		// each missed sign-out waits on his to-do list; he accepts the one before without appeal
		HomeActivity home = AppFlow.tab(main, 0, HomeActivity.class);
		AttendanceFlow.todoRow(home, AttendanceFlow.missedSignOut(past));
		AttendanceFlow.acceptFromHome(home, AttendanceFlow.missedSignOut(before));
		assertEquals("未申诉", AttendanceFlow.dayEnd("u7", before).getString("clockState"));
		final SignOn_MyResult my = AttendanceFlow.attendancePage(main, R.id.txtv_myattendance, "我的考勤", SignOn_MyResult.class);
		if (past.get(java.util.Calendar.MONTH) != java.util.Calendar.getInstance().get(java.util.Calendar.MONTH)) {
			AppFlow.tap(my, R.id.calendarLeft);
		}
		final int day = past.get(java.util.Calendar.DAY_OF_MONTH);
		AppFlow.waitUntil("the day marked abnormal", new AppFlow.Condition() {
			@Override
			public boolean getAsBoolean() {
				return my.findDayState(day) == 1;
			}
		});
		AttendanceFlow.tapDay(my.calendar, day);
		final My_Attendance punches = AppFlow.open(main, My_Attendance.class).get();
		AppFlow.waitUntil("the day's punches", new AppFlow.HasAdapter(punches.listView));
		// the day's result reads 异常
		AppFlow.assertReachable(punches.findViewById(R.id.rll_unnormal));
		assertFalse(punches.findViewById(R.id.rll_normal).isShown());
		AttendanceFlow.appeal(punches, AppFlow.shownRow(punches.listView, 0).findViewById(R.id.btn_endshensu), "外出见客户忘记签退");
		AppFlow.waitUntil("the appeal on the day", new AppFlow.Condition() {
			@Override
			public boolean getAsBoolean() {
				return "已申诉".equals(text(AppFlow.shownRow(punches.listView, 0), R.id.txtv_lshensu));
			}
		});
		// the appeal takes the row off his list
		assertFalse(TaskFlow.post(ApiUrls.myExecuteDataUrl).toString().contains(AttendanceFlow.missedSignOut(past)));

		// 孙会计, the leader of 财务部, passes it
		SendResult8 review = passAppeal(AppFlow.logInAs("13800000006", "123456"), "外出见客户忘记签退");
		AppFlow.waitUntil("the review form to close", new AppFlow.Finishing(review));
		assertEquals("审核通过", AttendanceFlow.dayEnd("u7", past).getString("clockState"));
	}

	@Test
	public void signOutAfterTheAppealOfItsMissTakesTheAppealFromTheLeader() throws Exception {
		// 周八's shift of today is over (the seed); he signed in and has not signed out
		System.setProperty("location.fix", AT_OFFICE);
		Activity main = AppFlow.logInAs("13800000007", "123456");
		AttendanceFlow.punch(AT_OFFICE, true, "00:00", "00:00");
		// the missed sign-out waits on his to-do list until he appeals it
		String missed = AttendanceFlow.missedSignOut(java.util.Calendar.getInstance());
		assertTrue(TaskFlow.post(ApiUrls.myExecuteDataUrl).toString().contains(missed));
		final UserClock clock = AttendanceFlow.openClock(main);
		AttendanceFlow.appeal(clock, row(clock, R.id.btn_endShensu), "加班后忘记签退");
		assertFalse(TaskFlow.post(ApiUrls.myExecuteDataUrl).toString().contains(missed));
		AppFlow.waitUntil("the appeal state", new AppFlow.Condition() {
			@Override
			public boolean getAsBoolean() {
				return "已提交申诉".equals(AttendanceFlow.rowText(clock, R.id.txtv_endSendState));
			}
		});

		// he signs out after all: nothing is missed, and 孙会计 has no appeal of it to review
		String state = AttendanceFlow.clock(clock, R.id.btn_endClock);
		assertTrue(state, state.endsWith("位置正确"));
		ReportFlow.waitForToast("打卡成功");
		AppFlow.waitUntil("the punch", new AppFlow.TextIs(clock.clockTimesText, "您今天已打了2次卡"));
		AppFlow.logInAs("13800000006", "123456");
		JSONObject todo = TaskFlow.post(ApiUrls.myExecuteDataUrl);
		assertFalse(todo.toString(), todo.toString().contains("加班后忘记签退"));
	}

	@Test
	public void myCalendarMarksTheDayAndOpensItsPunches() throws Exception {
		AppFlow.logInAs("13800000006", "123456");
		AttendanceFlow.punch(AT_OFFICE, true, "09:00", "18:00");
		Activity main = AppFlow.logInAs("13800000006", "123456");
		final SignOn_MyResult my = AttendanceFlow.attendancePage(main, R.id.txtv_myattendance, "我的考勤", SignOn_MyResult.class);
		final int today = AttendanceFlow.todayOfMonth();
		AppFlow.waitUntil("the month's marks", new AppFlow.Condition() {
			@Override
			public boolean getAsBoolean() {
				return my.findDayState(today) >= 0;
			}
		});

		AttendanceFlow.tapDay(my.calendar, today);
		My_Attendance day = AppFlow.open(main, My_Attendance.class).get();
		AppFlow.waitUntil("the day's punches", new AppFlow.HasAdapter(day.listView));
		assertEquals("我的考勤", text(day.getWindow().getDecorView(), R.id.txtv_maintitle));
		View punches = AppFlow.shownRow(day.listView, 0);
		assertEquals("星河科技大厦", text(punches, R.id.txtv_position));
		assertEquals("位置", AttendanceFlow.label(punches.findViewById(R.id.txtv_position)));
		// one shift period: its title is not shown
		assertFalse(punches.findViewById(R.id.txtv_rangetime).isShown());
		// a day with punches offers no appeal of an absence
		assertFalse(punches.findViewById(R.id.btn_qqshensu).isShown());
	}

	@Test
	public void leaderSeesTheSubordinatesDays() throws Exception {
		AppFlow.logInAs("13800000005", "123456");
		AttendanceFlow.punch(AWAY, true, "23:59", "23:59");
		AttendanceFlow.punch(AWAY, false, "23:59", "23:59");
		Activity main = AppFlow.logInAs("13800000004", "123456");
		final SignOn_LLResult sub = AttendanceFlow.attendancePage(main, R.id.txtv_llattendance, "下属的考勤", SignOn_LLResult.class);
		final int today = AttendanceFlow.todayOfMonth();
		AppFlow.waitUntil("the month's marks", new AppFlow.Condition() {
			@Override
			public boolean getAsBoolean() {
				return sub.findDayState(today) >= 0;
			}
		});
		String month = sub.titleText.getText().toString();
		AppFlow.tap(sub, R.id.calendarLeft);
		assertEquals(AttendanceFlow.month(-1), sub.titleText.getText().toString());
		AppFlow.tap(sub, R.id.calendarRight);
		assertEquals(month, sub.titleText.getText().toString());

		// only 钱七
		AppFlow.tap(sub, R.id.txtv_ptperson);
		Intent asked = AppFlow.waitForStart(sub, "the subordinate picker");
		final LL_Person_SignOn picker = Robolectric.buildActivity(LL_Person_SignOn.class, asked).setup().get();
		final ListView near = (ListView) picker.findViewById(R.id.listv_nearchoose);
		AppFlow.waitUntil("the subordinates", new AppFlow.Condition() {
			@Override
			public boolean getAsBoolean() {
				return near.getAdapter() != null && near.getAdapter().getCount() > 0;
			}
		});
		AppFlow.tap(AppFlow.shownRow(near, 0).findViewById(R.id.chb_title));
		AppFlow.waitUntil("the choice", new AppFlow.Condition() {
			@Override
			public boolean getAsBoolean() {
				return "已选择：1人".equals(ReportFlow.text(picker, R.id.txtv_choosedetail));
			}
		});
		AppFlow.tap(picker, R.id.btn_send);
		assertEquals(12, shadowOf(picker).getResultCode());
		assertEquals("u5", shadowOf(picker).getResultIntent().getStringExtra("userid"));
		shadowOf(sub).receiveResult(asked, 12, shadowOf(picker).getResultIntent());
		AppFlow.waitUntil("the month of 钱七", new AppFlow.Condition() {
			@Override
			public boolean getAsBoolean() {
				return sub.usersJson.contains("u5") && sub.findDayState(today) >= 0;
			}
		});

		AttendanceFlow.tapDay(sub.calendar, today);
		LL_Attendance day = AppFlow.open(sub, LL_Attendance.class).get();
		final ListView people = (ListView) day.findViewById(R.id.listv_llatt);
		AppFlow.waitUntil("the subordinates' day", new AppFlow.HasAdapter(people));
		assertEquals("钱七", text(people.getAdapter().getView(0, null, people), R.id.txtv_llpersonname));
		// his sign-out away from the office marks him 异常 (his sign-in's appeal may have been passed)
		AppFlow.assertReachable(AppFlow.shownRow(people, 0).findViewById(R.id.rll_unnormal));
		assertFalse(AppFlow.shownRow(people, 0).findViewById(R.id.rll_normal).isShown());
		AppFlow.tapItem(people, 0);
		My_Attendance his = AppFlow.open(day, My_Attendance.class).get();
		assertEquals("钱七的考勤", text(his.getWindow().getDecorView(), R.id.txtv_maintitle));
	}

	@Test
	public void companyCalendarListsTheDepartmentsOfTheDay() throws Exception {
		AppFlow.logInAs("13800000006", "123456");
		AttendanceFlow.punch(AT_OFFICE, true, "09:00", "18:00");
		// 钱七 of 研发部 clocks away from the office
		AppFlow.logInAs("13800000005", "123456");
		AttendanceFlow.punch(AWAY, true, "23:59", "23:59");
		AttendanceFlow.punch(AWAY, false, "23:59", "23:59");
		Activity main = AppFlow.logInAs("13800000001", "admin123");
		final SignOn_ALLResult all = AttendanceFlow.attendancePage(main, R.id.txtv_allattendance, "所有考勤", SignOn_ALLResult.class);
		final int today = AttendanceFlow.todayOfMonth();
		AppFlow.waitUntil("the month's marks", new AppFlow.Condition() {
			@Override
			public boolean getAsBoolean() {
				return all.findDayState(today) >= 0;
			}
		});
		// the month buttons page back and forth
		String month = all.titleText.getText().toString();
		AppFlow.tap(all, R.id.calendarLeft);
		assertEquals(AttendanceFlow.month(-1), all.titleText.getText().toString());
		AppFlow.tap(all, R.id.calendarRight);
		assertEquals(month, all.titleText.getText().toString());
		AppFlow.waitUntil("the month's marks", new AppFlow.Condition() {
			@Override
			public boolean getAsBoolean() {
				return all.findDayState(today) >= 0;
			}
		});

		AttendanceFlow.tapDay(all.calendar, today);
		Dept_Attendance depts = AppFlow.open(all, Dept_Attendance.class).get();
		AppFlow.waitUntil("the departments", new AppFlow.HasAdapter(depts.attendanceList));
		int finance = -1;
		int research = -1;
		for (int i = 0; i < depts.attendanceUsers.length(); i++) {
			if ("财务部".equals(depts.attendanceUsers.getJSONObject(i).getString("deptName"))) {
				finance = i;
			}
			if ("研发部".equals(depts.attendanceUsers.getJSONObject(i).getString("deptName"))) {
				research = i;
			}
		}
		assertTrue(depts.attendanceUsers.toString(), finance >= 0);
		// a department with a punch away from the office shows the away mark
		assertTrue(AppFlow.shownRow(depts.attendanceList, research).findViewById(R.id.rll_outposition).isShown());
		// a department's normal, abnormal, away and absent marks each look their own
		View marks = AppFlow.shownRow(depts.attendanceList, finance);
		java.util.Set<Integer> colours = new java.util.HashSet<Integer>();
		for (int mark : new int[] { R.id.imgv_normal, R.id.imgv_unnormal, R.id.imgv_outposition, R.id.imgv_loss }) {
			colours.add(AppFlow.colourOf(((ImageView) marks.findViewById(mark)).getDrawable()));
		}
		assertEquals(4, colours.size());
		AppFlow.tapItem(depts.attendanceList, finance);
		LL_Attendance dept = AppFlow.open(depts, LL_Attendance.class).get();
		AppFlow.waitUntil("the department's people", new AppFlow.Condition() {
			@Override
			public boolean getAsBoolean() {
				return dept.attendanceArray != null;
			}
		});
		assertEquals("财务部考勤", text(dept.getWindow().getDecorView(), R.id.txtv_maintitle));
		assertTrue(dept.attendanceArray.toString(), dept.attendanceArray.toString().contains("孙会计"));
	}

	@Test
	public void exceptionDetailOpensTheAppeal() throws Exception {
		Activity main = AppFlow.logInAs("13800000002", "123456");
		AttendanceFlow.punch(AWAY, true, "09:00", "18:00");
		AttendanceFlow.punch(AWAY, false, "09:00", "18:00");
		AttendanceFlow.reloadHome();
		HomeActivity home = AppFlow.tab(main, 0, HomeActivity.class);
		View row = AttendanceFlow.todoRow(home, "下班打卡");
		AppFlow.tapRow(home.taskList, row);
		final QueQin detail = AppFlow.open(main, QueQin.class).get();
		AppFlow.waitUntil("the exception", new AppFlow.Condition() {
			@Override
			public boolean getAsBoolean() {
				return detail.finished;
			}
		});
		assertEquals("北三环中路", detail.positionText.getText().toString());
		assertEquals("申诉", text(detail.getWindow().getDecorView(), R.id.btn_deal));
		assertEquals("不申诉", text(detail.getWindow().getDecorView(), R.id.btn_undeal));

		AppFlow.tap(detail, R.id.btn_undeal);
		AlertDialog warning = (AlertDialog) AppFlow.waitForDialog("the warning");
		assertEquals("如果不申诉，系统将记录你本次考勤为异常，是否要继续?",
				((TextView) warning.findViewById(android.R.id.message)).getText().toString());
		warning.getButton(Dialog.BUTTON_NEGATIVE).performClick();
		AppFlow.tap(detail, R.id.btn_deal);
		Intent open = AppFlow.waitForStart(detail, "the appeal form");
		assertEquals(SendResult9.class.getName(), open.getComponent().getClassName());
		assertEquals(AttendanceFlow.clockId(false), new JSONObject(open.getStringExtra("type9Data")).getString("clockId"));
	}

	@Test
	public void oldClockScreenSignsOutAndChecksShiftAndPlace() throws Exception {
		// 王总 has no shift
		System.setProperty("location.fix", AT_OFFICE);
		AppFlow.logInAs("13800000001", "admin123");
		final SignOn boss = Robolectric.buildActivity(SignOn.class).setup().get();
		AppFlow.waitUntil("the place", new AppFlow.Condition() {
			@Override
			public boolean getAsBoolean() {
				return !boss.position.isEmpty();
			}
		});
		AppFlow.tap(boss, R.id.btn_signon);
		ReportFlow.waitForToast("您还未设置过考勤班次，请联系管理员");

		// 李经理 signed in this morning; a fix without an address is no usable place
		System.setProperty("location.fix", "39.9087,116.3975,20,");
		AppFlow.logInAs("13800000002", "123456");
		AttendanceFlow.punch(AWAY, true, "09:00", "18:00");
		final SignOn screen = Robolectric.buildActivity(SignOn.class).setup().get();
		AppFlow.waitUntil("the shift", new AppFlow.Condition() {
			@Override
			public boolean getAsBoolean() {
				return screen.clockedIn && !screen.latitude.isEmpty();
			}
		});
		assertEquals("签退", ((TextView) screen.findViewById(R.id.btn_signon)).getText().toString());
		AppFlow.tap(screen, R.id.btn_signon);
		ReportFlow.waitForToast("定位出错，请稍后再试!");

		System.setProperty("location.fix", AT_OFFICE);
		AppFlow.tap(screen, R.id.btn_refreshPosition);
		AppFlow.waitUntil("the place", new AppFlow.Condition() {
			@Override
			public boolean getAsBoolean() {
				return "星河科技大厦".equals(screen.position);
			}
		});
		AppFlow.pause();
		AppFlow.tap(screen, R.id.btn_signon);
		// before the shift's end: confirm the early sign-out, and appeal no further
		AttendanceFlow.answerPrompts();
		ReportFlow.waitForToast("打卡成功");
		JSONObject end = TaskFlow.post(ApiUrls.findUserClocksUrl).getJSONArray("data").getJSONObject(0)
				.getJSONArray("clockData").getJSONObject(0).getJSONObject("end");
		assertFalse(end.toString(), end.getString("clockTime").isEmpty());
	}

	@Test
	public void oldExceptionScreensShowTheRecord() throws Exception {
		AppFlow.logInAs("13800000005", "123456");
		AttendanceFlow.punch(AWAY, true, "23:59", "23:59");
		String clockId = AttendanceFlow.clockId(true);
		String today = AttendanceFlow.today();

		Intent open = new Intent(RuntimeEnvironment.getApplication(), SignOnException.class).putExtra("exceptionType", 2)
				.putExtra("att_date", today).putExtra("subUserId", "u5").putExtra("clockId", clockId).putExtra("sendUser", "钱七");
		final SignOnException exception = Robolectric.buildActivity(SignOnException.class, open).setup().get();
		AppFlow.waitUntil("the exception", new AppFlow.TextIs(exception.positionView, "北三环中路"));
		assertEquals("钱七上班打卡异常", exception.mainTitleView.getText().toString());

		String record = new JSONObject().put("clockId", clockId).put("exceptionType", "2").put("clockUserId", "u5")
				.put("clockDate", today).toString();
		final SignOnShenSu appeal = Robolectric.buildActivity(SignOnShenSu.class,
				new Intent(RuntimeEnvironment.getApplication(), SignOnShenSu.class).putExtra("type9Datajs", record)).setup().get();
		AppFlow.waitUntil("the day", new AppFlow.TextIs(appeal.positionView, "北三环中路"));
		assertEquals(View.VISIBLE, appeal.unnormalLayout.getVisibility());

		final QueQinOfAllDay allDay = Robolectric.buildActivity(QueQinOfAllDay.class,
				new Intent(RuntimeEnvironment.getApplication(), QueQinOfAllDay.class).putExtra("att_date", today)
						.putExtra("subUserId", "u5").putExtra("maintitle", "钱七的考勤").putExtra("type", 9)
						.putExtra("clockId", clockId)).setup().get();
		AppFlow.waitUntil("the day's rows", new AppFlow.HasAdapter(allDay.listView));
		assertEquals(1, allDay.listView.getAdapter().getCount());
	}

	@Test
	public void clockMapChecksThePlaceAndReturnsIt() throws Exception {
		System.setProperty("location.fix", AT_OFFICE);
		AppFlow.logInAs("13800000001", "admin123");
		final ClockMap map = Robolectric.buildActivity(ClockMap.class).setup().get();
		AppFlow.waitUntil("the place", new AppFlow.Condition() {
			@Override
			public boolean getAsBoolean() {
				return !map.localPosition.isEmpty();
			}
		});
		AppFlow.tap(map, R.id.btn_signon);
		assertEquals(333, shadowOf(map).getResultCode());
		assertEquals("sendOK", shadowOf(map).getResultIntent().getStringExtra("SendState"));
		assertEquals("星河科技大厦", shadowOf(map).getResultIntent().getStringExtra("local_position"));
	}

	@Test
	public void appealFormAttachesMyLocation() throws Exception {
		Activity main = AppFlow.logInAs("13800000005", "123456");
		AttendanceFlow.punch(AWAY, true, "23:59", "23:59");
		AttendanceFlow.punch(AWAY, false, "23:59", "23:59");
		UserClock clock = AttendanceFlow.openClock(main);
		AppFlow.tap(row(clock, R.id.btn_endShensu));
		SendResult9 appeal = AppFlow.open(clock, SendResult9.class).get();

		// no address: nothing is attached
		System.setProperty("location.fix", "39.9357,116.3975,20,");
		AppFlow.tap(appeal, R.id.rll_openmap);
		Intent toMap = AppFlow.waitForStart(appeal, "the map");
		final MyBaiduMap map = Robolectric.buildActivity(MyBaiduMap.class, toMap).setup().get();
		AppFlow.waitUntil("the place", new AppFlow.Condition() {
			@Override
			public boolean getAsBoolean() {
				return !map.latitude.isEmpty();
			}
		});
		AppFlow.tap(map, R.id.btn_send);
		ReportFlow.waitForToast("定位出错，请检查您的网络");

		System.setProperty("location.fix", AWAY);
		AppFlow.tap(map, R.id.btn_refreshPosition);
		AppFlow.waitUntil("the address", new AppFlow.Condition() {
			@Override
			public boolean getAsBoolean() {
				return "北三环中路".equals(map.address);
			}
		});
		AppFlow.tap(map, R.id.btn_send);
		assertEquals(13, shadowOf(map).getResultCode());
		shadowOf(appeal).receiveResult(toMap, 13, shadowOf(map).getResultIntent());
		assertEquals("北三环中路", appeal.position);
		// the position row shows with its delete, and the word beside it
		TaskFormJobsTest.assertWordBeside(appeal.findViewById(R.id.imgv_deletemap), "删除");
	}

	@Test
	public void reportShowsItsPlaceOnTheMap() throws Exception {
		AppFlow.logInAs("13800000005", "123456");
		TaskFlow.post(ApiUrls.addNewReportUrl, "acceptUserId", "u4", "reportType", "1", "speed", "", "taskJson", "[]",
				"content", "盘点库存", "exprience", "", "plan", "", "notifyJson", "[]", "from", "Android",
				"longitude", "116.3975", "latitude", "39.9357", "position", "北三环中路", "isDraft", "0", "draftId", "",
				"marjorctlJson", "{}", "isFile", "0");
		Activity main = AppFlow.logInAs("13800000004", "123456");
		HomeActivity home = AppFlow.tab(main, 0, HomeActivity.class);
		View row = TaskFlow.waitForRow(home.taskList, R.id.txtv_wkreportcontent1, "盘点库存");
		AppFlow.tapRow(home.taskList, row);
		final WorkReport report = AppFlow.open(main, WorkReport.class).get();
		AppFlow.waitUntil("the report", new AppFlow.Shown(report.findViewById(R.id.sclv_main)));
		// the place stands in the 关联 tab, not in the report's details
		assertFalse(report.findViewById(R.id.ll_layout_showposition).isShown());
		AppFlow.tap(report, R.id.txtv_tab3);
		AppFlow.tap(report, R.id.ll_layout_showposition);
		PositionMap map = AppFlow.open(report, PositionMap.class).get();
		final MapView mapView = (MapView) map.findViewById(R.id.bmapView);
		AppFlow.waitUntil("the place on the map", new AppFlow.Condition() {
			@Override
			public boolean getAsBoolean() {
				return mapView.findViewById(R.id.tv_content) != null;
			}
		});
		assertEquals("北三环中路", text(mapView, R.id.tv_content));
	}

	/** The leader passes the appeal of that reason from the home to-do list, with 情况属实. */
	private static SendResult8 passAppeal(Activity main, String reason) throws Exception {
		HomeActivity home = AppFlow.tab(main, 0, HomeActivity.class);
		View row = AttendanceFlow.todoRow(home, reason);
		assertEquals("审核", AttendanceFlow.todoAction(home, row));
		Dialog choice = AppFlow.waitForDialog("the review choice");
		AppFlow.tap(choice.findViewById(R.id.txtv_passed));
		SendResult8 review = AppFlow.open(main, SendResult8.class).get();
		AppFlow.type(review, R.id.edtv_sendinfo, "情况属实");
		AppFlow.tap(review, R.id.btn_send);
		ReportFlow.waitForToast("审核成功");
		return review;
	}
}
