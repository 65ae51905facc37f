package com.cydenix.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.ralritor.AppFlow;
import com.ralritor.R;
import com.ralritor.ServerTestRunner;
import com.ralritor.net.ApiUrls;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;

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
		PerformanceActivity perf = AppFlow.tab(main, 3, PerformanceActivity.class);
		View row = TaskFlow.waitForRow(perf.listView, R.id.txtv_times, "2024-12");
		assertEquals("81分", ((TextView) row.findViewById(R.id.txtv_allscores)).getText().toString());

		AppFlow.tapRow(perf.listView, row);
		final Remarkon_Perfmc month = AppFlow.open(main, Remarkon_Perfmc.class).get();
		AppFlow.waitUntil("the month's scores", () -> month.contentLayout.getVisibility() == View.VISIBLE);
		assertEquals("我2024年12月绩效", ReportFlow.text(month, R.id.txtv_maintitle));
		assertEquals("81分", ReportFlow.text(month, R.id.txtv_allscores));
		assertEquals("年底客户回访不足", ReportFlow.text(month, R.id.txtv_contents));

		AppFlow.tap(month, R.id.rll_bottom);
		final Remarkon_Contents comment = AppFlow.open(month, Remarkon_Contents.class).get();
		AppFlow.waitUntil("the comment", () -> "年底客户回访不足".equals(comment.commentsEdit.getText().toString()));
	}

	@Test
	public void allStaffScoresAreGroupedByMonth() throws Exception {
		Activity main = AppFlow.logInAs("13800000001", "admin123");
		PerformanceActivity perf = AppFlow.tab(main, 3, PerformanceActivity.class);
		// my own scores load first; the switch comes after them
		AppFlow.settle();
		AppFlow.tap(perf.mainTitle);
		AppFlow.tap(perf.optionPopup2.getContentView().findViewById(R.id.txtv_allperfmc));
		View month = TaskFlow.waitForRow(perf.listView, R.id.txtv_times, "2024-12");
		ListView people = (ListView) month.findViewById(R.id.listv_inner_myllperfmc);
		assertEquals(2, people.getAdapter().getCount());
	}

	@Test
	public void leaderJudgesASubordinate() throws Exception {
		Activity main = AppFlow.logInAs("13800000004", "123456");
		HomeActivity home = AppFlow.tab(main, 0, HomeActivity.class);
		TaskFlow.tapRow(home.taskList, "绩效提醒");
		PfcDetailMain toJudge = AppFlow.open(main, PfcDetailMain.class).get();
		View person = TaskFlow.waitForRow(toJudge.listView, R.id.txtv_personname, "钱七");
		AppFlow.tapRow(toJudge.listView, person);
		final Remarkon_Mainform form = AppFlow.open(toJudge, Remarkon_Mainform.class).get();
		AppFlow.waitUntil("the options", () -> form.mainInfoLayout.getVisibility() == View.VISIBLE);

		AppFlow.tap(form, R.id.btn_send);
		ReportFlow.waitForToast("请先点评完毕再提交");

		// the first option gets its comment in the comment screen
		AppFlow.tap(rowAt(form.scoreList, 0).findViewById(R.id.btn_remark));
		Intent ask = AppFlow.waitForStart(form, "the comment screen");
		Main_remarkon_detail remark = org.robolectric.Robolectric.buildActivity(Main_remarkon_detail.class, ask).setup().get();
		AppFlow.tap(remark, R.id.btn_send);
		ReportFlow.waitForToast("请输入点评内容");
		AppFlow.type(remark, R.id.edtv_sendinfo, "主动承担测试任务");
		AppFlow.tap(remark, R.id.btn_send);
		shadowOf(form).receiveResult(ask, shadowOf(remark).getResultCode(), shadowOf(remark).getResultIntent());

		for (int i = 0; i < 3; i++) {
			((TextView) rowAt(form.scoreList, i).findViewById(R.id.edtv_itemscores)).setText("85");
		}
		AppFlow.type(form, R.id.txtv_contents, "本月表现良好");
		AppFlow.waitUntil("the scores", () -> form.checkedFlags[2]);
		AppFlow.tap(form, R.id.btn_send);
		ReportFlow.waitForToast("评价成功");

		String thisMonth = new SimpleDateFormat("yyyy-MM").format(new Date());
		JSONObject detail = TaskFlow.post(ApiUrls.performanceDetailUrl, "subUserId", "u5", "year",
				thisMonth.substring(0, 4), "month", thisMonth.substring(5)).getJSONArray("data").getJSONObject(0);
		assertEquals(79, detail.getInt("all"));
		assertEquals("本月表现良好", detail.getString("comment"));
		assertEquals("主动承担测试任务", detail.getJSONArray("options").getJSONObject(0).getString("message"));
		assertFalse(TaskFlow.post(ApiUrls.myExecuteDataUrl).toString().contains("绩效提醒"));
	}
}
