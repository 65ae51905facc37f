package com.cydenix.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.ListView;
import android.widget.TextView;

import com.galvotec.AesKeyHolder;
import com.galvotec.AesUtil;
import com.ralritor.AppFlow;
import com.ralritor.R;
import com.ralritor.ServerTestRunner;
import com.ralritor.net.ApiUrls;
import com.util.DateUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;

import stubserver.StubServer;

/** Performance: the score lists, one month's scores and judging the subordinates. */
@RunWith(ServerTestRunner.class)
public class PerformanceJobsTest {

	/** The row of the list at the position, scrolled to as a person does. */
	private static View rowAt(ListView list, int position) {
		return AppFlow.shownRow(list, position);
	}

	@Test
	public void myScoresAndOneMonthsDetail() throws Exception {
		Activity main = AppFlow.logInAs("13800000003", "123456");
		final PerformanceActivity perf = AppFlow.tab(main, 3, PerformanceActivity.class);
		// the list keeps room below the tab's header on a phone
		AppFlow.waitUntil("the score list to show", new AppFlow.Condition() {
			@Override
			public boolean getAsBoolean() {
				return perf.listView.getHeight() > 0;
			}
		});
		View row = TaskFlow.waitForRow(perf.listView, R.id.txtv_times, "2024-12");
		// 我的绩效 shows no month of the subordinates, and its search keeps the own scores
		assertFalse(perf.monthText.isShown());
		AppFlow.tap(perf, R.id.imgv_search);
		AppFlow.type(perf, R.id.txtv_search, "张三");
		AppFlow.tap(perf.searchButton);
		AppFlow.settle();
		// the loading dialog stays until the searched list is in
		AppFlow.waitUntil("the searched list", new AppFlow.Condition() {
			@Override
			public boolean getAsBoolean() {
				try {
					return !ReportFlow.loading(perf);
				} catch (Exception e) {
					throw new AssertionError(e);
				}
			}
		});
		assertFalse(perf.noDataLayout.isShown());
		row = TaskFlow.waitForRow(perf.listView, R.id.txtv_times, "2024-12");
		assertEquals("81分", ((TextView) row.findViewById(R.id.txtv_allscores)).getText().toString());

		AppFlow.tapRow(perf.listView, row);
		final Remarkon_Perfmc month = AppFlow.open(main, Remarkon_Perfmc.class).get();
		AppFlow.waitUntil("the month's scores", new AppFlow.Shown(month.contentLayout));
		assertEquals("我2024年12月绩效", ReportFlow.text(month, R.id.txtv_maintitle));
		assertEquals("81分", ReportFlow.text(month, R.id.txtv_allscores));
		assertEquals(month.contentLayout, month.findViewById(R.id.txtv_allscores).getParent());
		assertEquals("年底客户回访不足", ReportFlow.text(month, R.id.txtv_contents));

		AppFlow.tap(month, R.id.rll_bottom);
		final Remarkon_Contents comment = AppFlow.open(month, Remarkon_Contents.class).get();
		AppFlow.waitUntil("the comment", new AppFlow.TextIs(comment.commentsEdit, "年底客户回访不足"));
		TaskFormJobsTest.assertWordBeside(comment.commentsEdit, "评语");

		// the month's scores opened from their push (type 3) open the overall comment too
		Intent push = new Intent(main, com.gallemex.Remarkon_Perfmc_Jpush.class).putExtra("date", "2024-12")
				.putExtra("userId", "u3").putExtra("userName", "我");
		com.gallemex.Remarkon_Perfmc_Jpush pushed = org.robolectric.Robolectric
				.buildActivity(com.gallemex.Remarkon_Perfmc_Jpush.class, push).setup().get();
		AppFlow.waitUntil("the pushed month's scores", new AppFlow.Shown(pushed.findViewById(R.id.rll_maincontents)));
		AppFlow.tap(pushed, R.id.rll_bottom);
		final Remarkon_Contents pushedComment = AppFlow.open(pushed, Remarkon_Contents.class).get();
		AppFlow.waitUntil("the comment", new AppFlow.TextIs(pushedComment.commentsEdit, "年底客户回访不足"));
	}

	@Test
	public void allStaffScoresAreGroupedByMonth() throws Exception {
		Activity main = AppFlow.logInAs("13800000001", "admin123");
		PerformanceActivity perf = AppFlow.tab(main, 3, PerformanceActivity.class);
		// my own scores load first; the switch comes after them
		AppFlow.settle();
		TaskFormJobsTest.assertWordBeside(perf.findViewById(R.id.imgbtn_cspfmc), "绩效");
		TaskFormJobsTest.assertWordBeside(perf.findViewById(R.id.imgbtn_mainoptionLeft), "菜单");
		AppFlow.tap(perf.mainTitle);
		AppFlow.tap(perf.optionPopup2.getContentView().findViewById(R.id.txtv_allperfmc));
		View month = TaskFlow.waitForRow(perf.listView, R.id.txtv_times, "2024-12");
		ListView people = (ListView) month.findViewById(R.id.listv_inner_myllperfmc);
		assertEquals(2, people.getAdapter().getCount());

		// the subordinates' sort bar is hidden; 选择人员's sort keeps all staff
		assertFalse(perf.levelLayout.isShown());
		AppFlow.tap(perf, R.id.txtv_chooseperson);
		AppFlow.tap(perf.orderPopup.getContentView().findViewById(R.id.rll_horder));
		AppFlow.tap(perf.orderPopup.getContentView().findViewById(R.id.btn_ok));
		month = TaskFlow.waitForRow(perf.listView, R.id.txtv_times, "2024-12");
		people = (ListView) month.findViewById(R.id.listv_inner_myllperfmc);
		assertEquals(2, people.getAdapter().getCount());

		// 下级绩效 then shows its own filters, 月份 and 排序, and they reload the subordinates
		AppFlow.tap(perf.mainTitle);
		AppFlow.tap(perf.optionPopup2.getContentView().findViewById(R.id.txtv_llperfmc));
		AppFlow.settle();
		assertTrue(perf.monthText.isShown() && perf.levelLayout.isShown());
		assertEquals(R.drawable.time, shadowOf(perf.topText1.getBackground()).getCreatedFromResId());
		for (View allStaff : new View[] { perf.allMonthText, perf.turnsText, perf.allTurnsText, perf.choosePersonText }) {
			assertFalse(allStaff.isShown());
		}
		StubServer.start().failNext("/mobile/busUserPerfoemanceinfo/getSubPerformance");
		AppFlow.tap(perf.levelLayout);
		AppFlow.tap(perf.orderPopup.getContentView().findViewById(R.id.btn_ok));
		AppFlow.waitUntil("the subordinates' sorted load (failed)", new AppFlow.TextIs(perf.noDataText, "数据加载失败"));
		AppFlow.tap(perf.monthText);
		AlertDialog pick = (AlertDialog) AppFlow.waitForDialog("the month picker");
		((DatePicker) pick.findViewById(R.id.datePicker)).updateDate(2024, 10, 1);
		AppFlow.tap(pick.getButton(AlertDialog.BUTTON_POSITIVE));
		waitForMonths(perf, "2024-11");
	}

	/** The months the list shows, in order. */
	private static String months(PerformanceActivity perf) throws Exception {
		StringBuilder months = new StringBuilder();
		for (int i = 0; perf.dataArray != null && i < perf.dataArray.length(); i++) {
			months.append(perf.dataArray.getJSONObject(i).getString("date")).append(' ');
		}
		return months.toString().trim();
	}

	/** Waits until the list shows the months, in order. */
	private static void waitForMonths(final PerformanceActivity perf, final String months) {
		AppFlow.waitUntil("the months " + months, new AppFlow.Condition() {
			public boolean getAsBoolean() {
				try {
					return months.equals(months(perf));
				} catch (Exception e) {
					throw new AssertionError(e);
				}
			}
		});
	}

	/** The leader's performance tab, switched to 下属绩效 from the title once the leader's own (no) scores have loaded. */
	private static PerformanceActivity openSubordinates(String phone) {
		PerformanceActivity perf = AppFlow.tab(AppFlow.logInAs(phone, "123456"), 3, PerformanceActivity.class);
		AppFlow.waitUntil("the leader's own scores (none)", new AppFlow.Shown(perf.noDataLayout));
		AppFlow.tap(perf.mainTitle);
		AppFlow.tap(perf.optionPopup2.getContentView().findViewById(R.id.txtv_llperfmc));
		return perf;
	}

	/** Job F1 (下属绩效): the leader sees the subordinates' scores of last month, searches them by name and sorts them. */
	@Test
	public void leaderSearchesAndSortsTheSubordinatesScores() throws Exception {
		AppFlow.logInAs("13800000002", "123456");
		String lastMonth = judgeLastMonth("u3");

		PerformanceActivity perf = openSubordinates("13800000002");
		View month = TaskFlow.waitForRow(perf.listView, R.id.txtv_times, lastMonth);
		ListView people = (ListView) month.findViewById(R.id.listv_inner_myllperfmc);
		assertEquals("销售部:张三,得分90分", ((TextView) people.getAdapter().getView(0, null, people)
				.findViewById(R.id.txtv_personinfo)).getText().toString());
		assertEquals(lastMonth, months(perf));
		// the person's row opens that month's scores to the leader
		AppFlow.tapRow(people, people.getChildAt(0));
		Remarkon_Perfmc scores = AppFlow.open(perf, Remarkon_Perfmc.class).get();
		AppFlow.waitUntil("the person's month", new AppFlow.Shown(scores.contentLayout));
		assertEquals("90分", ReportFlow.text(scores, R.id.txtv_allscores));

		AppFlow.tap(perf, R.id.imgv_search);
		AppFlow.type(perf, R.id.txtv_search, "张三");
		AppFlow.tap(perf.searchButton);
		waitForMonths(perf, lastMonth + " 2024-12 2024-11");
		TaskFlow.waitForRow(perf.listView, R.id.txtv_times, "2024-11");

		AppFlow.tap(perf.levelLayout);
		AppFlow.tap(perf.orderPopup.getContentView().findViewById(R.id.rll_horder));
		AppFlow.tap(perf.orderPopup.getContentView().findViewById(R.id.btn_ok));
		waitForMonths(perf, lastMonth + " 2024-11 2024-12");

		// 我的绩效 then shows neither the sort bar nor the month of the subordinates
		AppFlow.tap(perf.mainTitle);
		AppFlow.tap(perf.optionPopup2.getContentView().findViewById(R.id.txtv_myperfmc));
		AppFlow.settle();
		assertFalse(perf.levelLayout.isShown());
		assertFalse(perf.monthText.isShown());
	}

	/** Job F1 (下属绩效): 查看更多, pull-down and the no-data retry load the subordinates' scores again, not all staff's. */
	@Test
	public void subordinatesScoresStayOnMorePullDownAndRetry() throws Exception {
		AppFlow.logInAs("13800000006", "123456");
		String lastMonth = judgeLastMonth("u7");
		final PerformanceActivity perf = openSubordinates("13800000006");
		TaskFlow.waitForRow(perf.listView, R.id.txtv_times, lastMonth);

		// 查看更多 asks for the month before, which the page after has none of
		AppFlow.tap(((ViewGroup) AppFlow.shownRow(perf.listView, perf.listView.getCount() - 1)).getChildAt(0));
		ReportFlow.waitForToast("已是最后一页了");
		assertEquals(lastMonth, months(perf));

		// the pull-down asks for this month, not judged yet
		long t = SystemClock.uptimeMillis();
		AppFlow.assertReachable(perf.listView);
		for (int i = 0; i <= 10; i++) {
			int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 10 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
			perf.listView.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, action, 100, 50 + i * 50, 0));
		}
		AppFlow.waitUntil("this month's scores (none)", new AppFlow.Shown(perf.noDataLayout));
		assertEquals("暂无考核信息", perf.noDataText.getText().toString());

		// the retry asks for every month
		AppFlow.tap(perf.noDataLayout);
		AppFlow.assertReachable(TaskFlow.waitForRow(perf.listView, R.id.txtv_times, lastMonth));
		assertEquals(lastMonth, months(perf));
	}

	/** Judges the subordinate's last month as the user logged in last; returns the month. */
	private static String judgeLastMonth(String subUserId) throws Exception {
		String lastMonth = DateUtils.addMonths(DateUtils.formatNow("yyyy-MM-dd"), -1, "yyyy-MM");
		JSONArray judges = new JSONArray();
		for (String option : new String[] { "op1", "op2", "op3" }) {
			judges.put(new JSONObject().put("judge_id", option).put("judge_score", "100").put("judge_comment", "表现突出"));
		}
		JSONObject judged = TaskFlow.post(ApiUrls.judgeForUserPerformanceUrl, "subUserId", subUserId, "year",
				lastMonth.substring(0, 4), "month", lastMonth.substring(5), "judgeJson", judges.toString(), "comment", "超额完成");
		assertEquals(judged.toString(), "true", judged.getString("success"));
		return lastMonth;
	}

	/** 王总, above 钱七's leader 赵工, judges 钱七 from his own reminder; 赵工, none left to judge, loses his. */
	@Test
	public void leaderJudgesASubordinate() throws Exception {
		Activity main = AppFlow.logInAs("13800000001", "admin123");
		HomeActivity home = AppFlow.tab(main, 0, HomeActivity.class);
		TaskFlow.tapRow(home.taskList, "绩效提醒");
		PfcDetailMain toJudge = AppFlow.open(main, PfcDetailMain.class).get();
		View person = TaskFlow.waitForRow(toJudge.listView, R.id.txtv_personname, "钱七");
		AppFlow.tapRow(toJudge.listView, person);
		final Remarkon_Mainform form = AppFlow.open(toJudge, Remarkon_Mainform.class).get();
		AppFlow.waitUntil("the options", new AppFlow.Shown(form.mainInfoLayout));
		assertEquals(form.mainInfoLayout, form.findViewById(R.id.txtv_scrtotol).getParent());

		AppFlow.tap(form, R.id.btn_send);
		ReportFlow.waitForToast("请先点评完毕再提交");

		assertFalse("an option's scoring opens with its heading", rowAt(form.scoreList, 0).findViewById(R.id.edtv_itemscores).isShown());
		// the first and third options get their own comments in the comment screen
		String[] remarks = { "主动承担测试任务", "", "按时交付" };
		for (int i = 0; i < 3; i += 2) {
			AppFlow.tap(rowAt(form.scoreList, i).findViewById(R.id.btn_remark));
			Intent ask = AppFlow.waitForStart(form, "the comment screen");
			Main_remarkon_detail remark = org.robolectric.Robolectric.buildActivity(Main_remarkon_detail.class, ask).setup().get();
			AppFlow.tap(remark, R.id.btn_send);
			ReportFlow.waitForToast("请输入点评内容");
			AppFlow.type(remark, R.id.edtv_sendinfo, remarks[i]);
			AppFlow.tap(remark, R.id.btn_send);
			shadowOf(form).receiveResult(ask, shadowOf(remark).getResultCode(), shadowOf(remark).getResultIntent());
		}

		for (int i = 0; i < 3; i++) {
			((TextView) rowAt(form.scoreList, i).findViewById(R.id.edtv_itemscores)).setText("85");
		}
		AppFlow.type(form, R.id.txtv_contents, "本月表现良好");
		AppFlow.waitUntil("the scores", new AppFlow.Condition() {
			@Override
			public boolean getAsBoolean() {
				return form.checkedFlags[2];
			}
		});
		AppFlow.tap(form, R.id.btn_send);
		ReportFlow.waitForToast("评价成功");

		String thisMonth = new SimpleDateFormat("yyyy-MM").format(new Date());
		JSONObject detail = TaskFlow.post(ApiUrls.performanceDetailUrl, "subUserId", "u5", "year",
				thisMonth.substring(0, 4), "month", thisMonth.substring(5)).getJSONArray("data").getJSONObject(0);
		assertEquals(79, detail.getInt("all"));
		assertEquals("本月表现良好", detail.getString("comment"));
		AppFlow.waitUntil("the form to close", new AppFlow.Finishing(form));
		AppFlow.logInAs("13800000004", "123456");
		assertFalse(TaskFlow.post(ApiUrls.myExecuteDataUrl).toString().contains("绩效提醒"));

		// the month turns: 钱七 is to judge again, and the reminder is back to reach him until it turns back
		StubServer.start().store().turnMonths(1);
		try {
			main = AppFlow.logInAs("13800000004", "123456");
			TaskFlow.tapRow(AppFlow.tab(main, 0, HomeActivity.class).taskList, "绩效提醒");
			TaskFlow.waitForRow(AppFlow.open(main, PfcDetailMain.class).get().listView, R.id.txtv_personname, "钱七");
		} finally {
			StubServer.start().store().turnMonths(-1);
		}
		assertFalse(TaskFlow.post(ApiUrls.myExecuteDataUrl).toString().contains("绩效提醒"));

		// 钱七 reads each comment back on its own option in 我的绩效 > this month
		main = AppFlow.logInAs("13800000005", "123456");
		PerformanceActivity perf = AppFlow.tab(main, 3, PerformanceActivity.class);
		AppFlow.tapRow(perf.listView, TaskFlow.waitForRow(perf.listView, R.id.txtv_times, thisMonth));
		Remarkon_Perfmc month = AppFlow.open(main, Remarkon_Perfmc.class).get();
		AppFlow.waitUntil("the month's scores", new AppFlow.Shown(month.contentLayout));
		for (int i = 0; i < 3; i++) {
			assertEquals("点评意见：" + remarks[i], ((TextView) rowAt(month.scoreList, i).findViewById(R.id.txtv_comments)).getText().toString());
		}

		// one who joins 研发部 after that is one more for 赵工 to judge: the reminder is back to reach them
		AppFlow.logInAs("13800000001", "admin123");
		TaskFlow.post(ApiUrls.addUserUrl, "deptId", "dept3", "name", "新研发", "sex", "男", "tel",
				"136" + String.valueOf(System.nanoTime()).substring(0, 8), "password", AesUtil.encrypt("123456", AesKeyHolder.key));
		main = AppFlow.logInAs("13800000004", "123456");
		TaskFlow.tapRow(AppFlow.tab(main, 0, HomeActivity.class).taskList, "绩效提醒");
		TaskFlow.waitForRow(AppFlow.open(main, PfcDetailMain.class).get().listView, R.id.txtv_personname, "新研发");
		String added = TaskFlow.post(ApiUrls.noJudgeUserUrl).getJSONObject("data").getJSONArray("list").getJSONObject(0).getString("subId");
		AppFlow.logInAs("13800000001", "admin123");
		TaskFlow.post(ApiUrls.deleteUserUrl, "subUserId", added);
	}
}
