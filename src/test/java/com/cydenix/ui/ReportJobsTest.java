package com.cydenix.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.ralritor.AppFlow;
import com.ralritor.R;
import com.ralritor.ServerTestRunner;
import com.ralritor.net.ApiUrls;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowEnvironment;


/** Work reports: writing them, their drafts, reading, commenting and the three report lists. */
@RunWith(ServerTestRunner.class)
public class ReportJobsTest {

	/** Apps > 工作汇报, then the entry of its menu; returns the list screen of that entry. */
	private static <T extends Activity> T reportList(Activity main, int entryId, String tag, Class<T> screen) {
		ApplyActivity apps = AppFlow.tab(main, 4, ApplyActivity.class);
		AppFlow.tapItem(((ListView) apps.findViewById(R.id.listv_apply)), 0);
		ApplyWorkReport host = AppFlow.open(main, ApplyWorkReport.class).get();
		if (entryId != R.id.txtv_myreport) {
			AppFlow.tap(host.titleText);
			AppFlow.tap(host.popupWindow.getContentView().findViewById(entryId));
		}
		return screen.cast(host.getLocalActivityManager().getActivity(tag));
	}

	/** The label of the row that shows the picked reviewer. */
	private static String reviewerLabel(Activity screen) {
		return ((TextView) screen.findViewById(R.id.rll_runperson).findViewById(R.id.txtv_rowlabel)).getText().toString();
	}

	@Test
	public void weeklyReportGoesToTheReviewersTodoList() throws Exception {
		Activity main = AppFlow.logInAs("13800000003", "123456");
		SendReport form = ReportFlow.openReportForm(main, R.id.txtv_rpweek, SendReport.class);
		AppFlow.pause();
		AppFlow.tap(form, R.id.btn_send);
		ReportFlow.waitForToast("请填写工作总结");

		AppFlow.type(form, R.id.edtv_weekcontents, "拜访华东区客户12家");
		AppFlow.type(form, R.id.edtv_nextweekplan, "整理客户需求");
		assertEquals("请输入本周心得体会与建议", ((TextView) form.findViewById(R.id.edtv_weeksuggest)).getHint().toString());
		ReportFlow.pick(form, R.id.rll_dianpingren, "u2", "李经理", true);
		assertEquals("李经理", ReportFlow.text(form, R.id.txtv_runperson));
		assertEquals("点评人", reviewerLabel(form));
		// the voice recording's delete button shows only with its recording
		assertFalse(form.findViewById(R.id.imgv_delete).isShown());
		// the chosen place shows with the word of its delete button
		ReportFlow.pickPlace(form, R.id.rll_openmap);
		TaskFormJobsTest.assertWordBeside(form.findViewById(R.id.imgv_deletemap), "删除");
		AppFlow.pause();
		AppFlow.tap(form, R.id.btn_send);
		ReportFlow.waitForToast("发送汇报成功");
		AppFlow.waitUntil("the form to close", new AppFlow.Finishing(form));

		Activity reviewer = AppFlow.logInAs("13800000002", "123456");
		HomeActivity home = AppFlow.tab(reviewer, 0, HomeActivity.class);
		View row = TaskFlow.waitForRow(home.taskList, R.id.txtv_wkreportcontent1, "拜访华东区客户12家");
		assertEquals("待点评", ((TextView) row.findViewById(R.id.txtv_state)).getText().toString());
		assertEquals("周汇报", ((TextView) row.findViewById(R.id.txtv_title)).getText().toString());
	}

	@Test
	public void temporaryReportNeedsItsContent() throws Exception {
		Activity main = AppFlow.logInAs("13800000005", "123456");
		SendTempReport form = ReportFlow.openReportForm(main, R.id.txtv_rptemporary, SendTempReport.class);
		AppFlow.tap(form, R.id.btn_send);
		ReportFlow.waitForToast("请填写汇报内容");

		AppFlow.type(form, R.id.edtv_tempreportcontents, "服务器机房断电已恢复");
		assertEquals("汇报内容", TaskFormJobsTest.labelBeside(form.findViewById(R.id.edtv_tempreportcontents)));
		ReportFlow.pick(form, R.id.rll_dianpingren, "u4", "赵工", true);
		assertEquals("点评人", reviewerLabel(form));
		// a key control stage with a file in its data set, deleted from the form, takes the data set and the file along
		ChooseImportControl projects = KeyControlJobsTest.openChooser(form);
		shadowOf(form).receiveResult(projects.getIntent(), 78, KeyControlJobsTest.chooseStage(projects));
		TaskFlow.putInDataSet(form, "施工图", "机房布线图.pdf");
		AppFlow.tap(form, R.id.rll_deletecontrol);
		assertFalse(form.findViewById(R.id.rll_dataset).isShown());
		AppFlow.tap(form, R.id.btn_send);
		ReportFlow.waitForToast("发送汇报成功");

		AppFlow.logInAs("13800000004", "123456");
		JSONArray todos = TaskFlow.post(ApiUrls.myExecuteDataUrl).getJSONArray("data");
		assertTrue(todos.toString().contains("服务器机房断电已恢复"));
		for (int i = 0; i < todos.length(); i++) {
			if (todos.getJSONObject(i).optString("content").equals("服务器机房断电已恢复")) {
				JSONObject sent = TaskFlow.post(ApiUrls.oneReportDetailUrl, "reportId", todos.getJSONObject(i).getString("taskId"));
				assertEquals("[]", sent.getJSONArray("data").getJSONObject(0).getJSONArray("zlj").toString());
			}
		}
	}

	@Test
	public void reportDraftIsFinishedAndSent() throws Exception {
		Activity main = AppFlow.logInAs("13800000007", "123456");
		// the month report's form, left with a photo taken for it, is saved as a draft
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		SendReport saved = ReportFlow.openReportForm(main, R.id.txtv_rpmonth, SendReport.class);
		AppFlow.type(saved, R.id.edtv_weekcontents, "月度盘点完成一半");
		AppFlow.type(saved, R.id.edtv_weeksuggest, "账实相符");
		AppFlow.type(saved, R.id.edtv_nextweekplan, "月底前完成");
		AppFlow.tap(saved, R.id.rll_openphoto);
		AppFlow.tap(saved.dialog.findViewById(R.id.txtv_opencamera));
		AttachmentFilesTest.takePhoto(saved, AppFlow.waitForStart(saved, "the camera to open"));
		AppFlow.pause();
		AppFlow.pause();
		AppFlow.tap(saved, R.id.rll_openphoto);
		AppFlow.tap(saved.dialog.findViewById(R.id.txtv_opencamera));
		AttachmentFilesTest.takePhoto(saved, AppFlow.waitForStart(saved, "the camera to open"));
		saved.onKeyDown(KeyEvent.KEYCODE_BACK, null);
		AppFlow.pause();
		AppFlow.confirmLatestDialog();
		AppFlow.waitUntil("the form to close", new AppFlow.Finishing(saved));

		// my centre's drafts open the month report's draft in the report form, with the photo
		final SendReportActivity form = CentreJobsTest.openDraft(main, "月度盘点完成一半", SendReportActivity.class);
		AppFlow.waitUntil("the draft to load", new AppFlow.TextIs(form, R.id.edtv_weekcontents, "月度盘点完成一半"));
		assertEquals("月底前完成", ReportFlow.text(form, R.id.edtv_nextweekplan));
		assertEquals("工作总结", TaskFormJobsTest.labelBeside(form.findViewById(R.id.edtv_weekcontents)));
		assertEquals("心得体会与建议", TaskFormJobsTest.labelBeside(form.findViewById(R.id.edtv_weeksuggest)));
		assertEquals("工作打算", TaskFormJobsTest.labelBeside(form.findViewById(R.id.edtv_nextweekplan)));
		GridView photos = (GridView) form.findViewById(R.id.grv_images);
		assertEquals(2, photos.getAdapter().getCount());
		String photo = ((JSONObject) photos.getAdapter().getItem(0)).getString("fpath");
		String dropped = ((JSONObject) photos.getAdapter().getItem(1)).getString("fpath");
		// a photo taken on the draft shows before the kept ones; the second kept one, deleted by its cell, is the one dropped
		AppFlow.tap(form, R.id.rll_openphoto);
		AppFlow.tap(form.dialog.findViewById(R.id.txtv_opencamera));
		AttachmentFilesTest.takePhoto(form, AppFlow.waitForStart(form, "the camera to open"));
		assertEquals(dropped, ((JSONObject) photos.getAdapter().getItem(2)).getString("fpath"));
		AppFlow.tap(AppFlow.shownRow(photos, 2).findViewById(R.id.id_item_select));
		AppFlow.settle();
		assertEquals(2, photos.getAdapter().getCount());

		// a refused send leaves no loading dialog open
		AppFlow.type(form, R.id.edtv_weekcontents, "");
		AppFlow.tap(form, R.id.btn_send);
		ReportFlow.waitForToast("请填写工作总结");
		assertFalse(ReportFlow.loading(form));
		AppFlow.type(form, R.id.edtv_weekcontents, "月度盘点全部完成");
		AppFlow.tap(form, R.id.btn_send);
		ReportFlow.waitForToast("请选择点评人");
		assertFalse(ReportFlow.loading(form));
		ReportFlow.pick(form, R.id.rll_dianpingren, "u6", "孙会计", true);
		// a voice recorded on the draft is named as the form names it and is sent with the report
		AppFlow.pause();
		AttachmentFilesTest.recordVoice(form, R.id.rll_openvoice);
		AppFlow.pause();
		AppFlow.tap(form, R.id.btn_send);
		ReportFlow.waitForToast("发送汇报成功");
		AppFlow.waitUntil("the form to close", new AppFlow.Finishing(form));

		JSONObject again = TaskFlow.post(ApiUrls.draftDetailsUrl, "type", "2", "draftId", form.getIntent().getStringExtra("drafId"));
		assertEquals("false", again.getString("success"));
		AppFlow.logInAs("13800000006", "123456");
		String todos = TaskFlow.post(ApiUrls.myExecuteDataUrl).getJSONArray("data").toString();
		assertTrue(todos, todos.contains("月度盘点全部完成") && todos.contains(form.voiceFileName)
				&& todos.contains(photo.substring(photo.lastIndexOf('/') + 1))
				&& !todos.contains(dropped.substring(dropped.lastIndexOf('/') + 1)));
	}

	/** The temporary report's draft from my centre's drafts, saved again: a voice recorded on it is sent with the report. */
	@Test
	public void temporaryReportDraftIsSentWithItsVoice() throws Exception {
		Activity main = AppFlow.logInAs("13800000007", "123456");
		TaskFlow.post(ApiUrls.addNewReportUrl, "acceptUserId", "", "reportType", "6", "speed", "", "taskJson", "[]",
				"content", "仓库临时盘点", "exprience", "", "plan", "", "notifyJson", "[]", "isDraft", "1", "draftId", "",
				"marjorctlJson", "{}", "isFile", "0");
		My_Center centre = CentreJobsTest.openCentre(main);
		AppFlow.tap(centre, R.id.rll_mydraft);
		Draft_Center drafts = AppFlow.open(centre, Draft_Center.class).get();
		AppFlow.tapRow(drafts.listView, TaskFlow.waitForRow(drafts.listView, R.id.txtv_contents, "仓库临时盘点"));
		SendTempReportActivity resaved = AppFlow.open(drafts, SendTempReportActivity.class).get();
		AppFlow.waitUntil("the draft to load", new AppFlow.TextIs(resaved, R.id.edtv_tempreportcontents, "仓库临时盘点"));
		// the draft, changed and saved again with a photo, stays in the drafts with the change
		AppFlow.type(resaved, R.id.edtv_tempreportcontents, "仓库临时盘点过半");
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		AppFlow.tap(resaved, R.id.rll_openphoto);
		AppFlow.tap(resaved.dialog.findViewById(R.id.txtv_opencamera));
		AttachmentFilesTest.takePhoto(resaved, AppFlow.waitForStart(resaved, "the camera to open"));
		resaved.onKeyDown(KeyEvent.KEYCODE_BACK, null);
		AppFlow.pause();
		AppFlow.confirmLatestDialog();
		AppFlow.waitUntil("the form to close", new AppFlow.Finishing(resaved));
		shadowOf(drafts).receiveResult(resaved.getIntent(), 299, shadowOf(resaved).getResultIntent());
		View row = TaskFlow.waitForRow(drafts.listView, R.id.txtv_contents, "仓库临时盘点过半");
		AppFlow.pause();
		AppFlow.tapRow(drafts.listView, row);
		SendTempReportActivity form = AppFlow.open(drafts, SendTempReportActivity.class).get();
		AppFlow.waitUntil("the draft to load", new AppFlow.TextIs(form, R.id.edtv_tempreportcontents, "仓库临时盘点过半"));
		// a photo taken on it shows beside the kept one
		AppFlow.tap(form, R.id.rll_openphoto);
		AppFlow.tap(form.dialog.findViewById(R.id.txtv_opencamera));
		AttachmentFilesTest.takePhoto(form, AppFlow.waitForStart(form, "the camera to open"));
		GridView photos = (GridView) form.findViewById(R.id.grv_images);
		assertEquals(2, photos.getAdapter().getCount());
		// the kept one, deleted by its cell, is the one dropped
		String dropped = ((JSONObject) photos.getAdapter().getItem(1)).getString("fpath");
		AppFlow.tap(AppFlow.shownRow(photos, 1).findViewById(R.id.id_item_select));
		AppFlow.settle();
		assertEquals(1, photos.getAdapter().getCount());
		ReportFlow.pick(form, R.id.rll_dianpingren, "u6", "孙会计", true);
		AppFlow.pause();
		AttachmentFilesTest.recordVoice(form, R.id.rll_openvoice);
		AppFlow.pause();
		AppFlow.tap(form, R.id.btn_send);
		ReportFlow.waitForToast("发送汇报成功");
		AppFlow.waitUntil("the form to close", new AppFlow.Finishing(form));
		// the send's timer closes the form once more a second later, clearing the picked persons;
		// it is let run here, not in the next test
		AppFlow.pause();
		AppFlow.pause();

		AppFlow.logInAs("13800000006", "123456");
		String todos = TaskFlow.post(ApiUrls.myExecuteDataUrl).getJSONArray("data").toString();
		assertTrue(todos, todos.contains("仓库临时盘点过半") && todos.contains(form.voiceFileName)
				&& !todos.contains(dropped.substring(dropped.lastIndexOf('/') + 1)));
	}

	@Test
	public void taskProgressIsAttachedToTheReport() throws Exception {
		AppFlow.logInAs("13800000006", "123456");
		String due = java.time.LocalDate.now().plusDays(1) + " 18:00:00";
		String done = TaskFlow.publish("核对三季度报销单", "周五前完成", "u7", "planDate", due);
		TaskFlow.publish("整理报销凭证", "按月装订", "u7", "planDate", due);
		// due two weeks ago and still at work: it runs in this week too
		TaskFlow.publish("补录上月发票", "逾期未交", "u7", "planDate", java.time.LocalDate.now().minusDays(14) + " 18:00:00");
		// waiting for its approver, it has not reached the executor
		TaskFlow.publish("申购打印机", "待上级批准", "u7", "planDate", due, "approvalUserId", "u1");
		AppFlow.logInAs("13800000007", "123456");
		TaskFlow.post(ApiUrls.newProcessOperateForTaskUrl, "processType", "4", "taskId", done,
				"flowId", TaskFlow.todo(done).getString("flowId"), "content", "已核对", "workloadJson", "[]");
		AppFlow.logInAs("13800000006", "123456");
		TaskFlow.post(ApiUrls.newProcessOperateForTaskUrl, "processType", "5", "taskId", done,
				"flowId", TaskFlow.todo(done).getString("flowId"), "content", "核对无误", "workloadJson", "[]");
		Activity main = AppFlow.logInAs("13800000007", "123456");
		final SendReport form = ReportFlow.openReportForm(main, R.id.txtv_rpweek, SendReport.class);
		AppFlow.waitUntil("the progress of the tasks", new AppFlow.Condition() {
			@Override
			public boolean getAsBoolean() {
				return ReportFlow.text(form, R.id.txtv_workspeed).startsWith("(");
			}
		});
		assertEquals("(1/3)", ReportFlow.text(form, R.id.txtv_workspeed));

		AppFlow.tap(form, R.id.rll_topa);
		Report_State state = AppFlow.open(form, Report_State.class).get();
		View row = TaskFlow.waitForRow(state.listView, R.id.txtv_title, "核对三季度报销单");
		assertEquals("(完成)", ((TextView) row.findViewById(R.id.txtv_state)).getText().toString());
		row = TaskFlow.waitForRow(state.listView, R.id.txtv_title, "整理报销凭证");
		assertEquals("(未完成)", ((TextView) row.findViewById(R.id.txtv_state)).getText().toString());
		row = TaskFlow.waitForRow(state.listView, R.id.txtv_title, "补录上月发票");
		assertEquals("(未完成)", ((TextView) row.findViewById(R.id.txtv_state)).getText().toString());

		// a next page that fails is asked for again by the next load-more
		stubserver.StubServer.start().failNext("/mobile/busWorkSpeedReport/getTaskSpeed");
		AppFlow.tap(((android.view.ViewGroup) AppFlow.shownRow(state.listView, state.listView.getCount() - 1)).getChildAt(0));
		ReportFlow.waitForToast("查询任务进度失败，请重试!");
		assertEquals(1, state.currentPage);
	}

	@Test
	public void reviewerReadsAndCommentsOnTheReport() throws Exception {
		AppFlow.logInAs("13800000005", "123456");
		String reportId = ReportFlow.sendReport("u4", 1, "完成接口联调", "[{\"userId\":\"u6\"},{\"userId\":\"u2\"}]");

		Activity main = AppFlow.logInAs("13800000004", "123456");
		HomeActivity home = AppFlow.tab(main, 0, HomeActivity.class);
		View row = TaskFlow.waitForRow(home.taskList, R.id.txtv_wkreportcontent1, "完成接口联调");
		AppFlow.tapRow(home.taskList, row);
		final WorkReport report = AppFlow.open(main, WorkReport.class).get();
		AppFlow.waitUntil("the report", new AppFlow.Condition() {
			@Override
			public boolean getAsBoolean() {
				return report.resendCount == 1;
			}
		});
		assertTrue(ReportFlow.text(report, R.id.txtv_contents).contains("本日工作总结\n完成接口联调"));
		assertEquals("日汇报", ReportFlow.text(report, R.id.txtv_title));
		assertEquals("赵工", ReportFlow.text(report, R.id.txtv_runperson));
		assertEquals("点评人", reviewerLabel(report));
		// the notify scope stands in its labelled row, which counts the two notified, and the button that opens the comment reads so
		assertEquals("知会范围(2个)", ReportFlow.text(report, R.id.txtv_notifytitle));
		assertEquals(report.findViewById(R.id.rll_notify), report.findViewById(R.id.txtv_zhihui).getParent());
		assertEquals("孙会计", ReportFlow.text(report, R.id.txtv_zhihui));
		AppFlow.tap(report, R.id.rll_notify);
		Show_Person notified = AppFlow.open(report, Show_Person.class).get();
		TaskFlow.waitForRow(notified.listView, R.id.txtv_personname, "李经理");
		TaskFlow.waitForRow(notified.listView, R.id.txtv_personname, "孙会计");
		View comment = ((android.view.ViewGroup) report.findViewById(R.id.rll_mainsendreport)).getChildAt(0);
		assertEquals("点评", ((TextView) comment).getText().toString());
		// a reply to the report reaches it
		AppFlow.tap(report, R.id.rll_mainaskinfo);
		Task_Reply reply = AppFlow.open(report, Task_Reply.class).get();
		AppFlow.type(reply, R.id.edtv_sendinfo, "接口文档请发我一份");
		AppFlow.tap(reply, R.id.btn_send);
		ReportFlow.waitForToast("回复成功");
		AppFlow.waitUntil("the reply to close", new AppFlow.Finishing(reply));

		AppFlow.tap(report, R.id.rll_mainsendreport);
		Remarkon remark = AppFlow.open(report, Remarkon.class).get();
		AppFlow.tap(remark, R.id.btn_send);
		ReportFlow.waitForToast("请输入点评内容");
		AppFlow.type(remark, R.id.edtv_sendinfo, "联调顺利，注意文档");
		AppFlow.tap(remark, R.id.btn_send);
		ReportFlow.waitForToast("点评成功");
		assertEquals(299, shadowOf(remark).getResultCode());
		assertEquals("sendOK", shadowOf(remark).getResultIntent().getStringExtra("SendState"));

		// the comment is in the report's history, and the to-do is done
		JSONObject detail = TaskFlow.post(ApiUrls.oneReportDetailUrl, "reportId", reportId).getJSONArray("data").getJSONObject(0);
		assertEquals("已点评", detail.getString("operate"));
		assertEquals("联调顺利，注意文档", detail.getJSONArray("process").getJSONObject(0).getString("content"));
		assertEquals("接口文档请发我一份", detail.getJSONArray("reply").getJSONObject(0).getString("re_detail"));
		assertFalse(TaskFlow.post(ApiUrls.myExecuteDataUrl).toString().contains("完成接口联调"));
		// the sender finds the comment in the message centre
		Activity writer = AppFlow.logInAs("13800000005", "123456");
		assertTrue(TaskFlow.post(ApiUrls.newsListUrl, "currentPage", "1").toString().contains("\"resume\":\"联调顺利，注意文档\""));
		// and on the notify list, from the reviewer, whom the row's 回复 answers
		home = AppFlow.tab(writer, 0, HomeActivity.class);
		AppFlow.tap(home, R.id.btn_myNotify);
		row = TaskFlow.waitForRow(home.notifyList, R.id.txtv_wkreportcontent1, "完成接口联调");
		assertEquals("赵工,Android", ((TextView) row.findViewById(R.id.txtv_secondtitle)).getText().toString());
		AppFlow.tap(row.findViewById(R.id.imgbtn_showpupoview));
		java.lang.reflect.Field popup = com.adapter.NotifyListAdapter.class.getDeclaredField("popup");
		popup.setAccessible(true);
		AppFlow.tap(((android.widget.PopupWindow) popup.get(((android.widget.HeaderViewListAdapter) home.notifyList
				.getAdapter()).getWrappedAdapter())).getContentView().findViewById(R.id.tv_pop_askinfo));
		reply = AppFlow.open(writer, Task_Reply.class).get();
		AppFlow.type(reply, R.id.edtv_sendinfo, "文档已发");
		AppFlow.tap(reply, R.id.btn_send);
		AppFlow.waitUntil("the reply to close", new AppFlow.Finishing(reply));
		detail = TaskFlow.post(ApiUrls.oneReportDetailUrl, "reportId", reportId).getJSONArray("data").getJSONObject(0);
		assertEquals("赵工", detail.getJSONArray("reply").getJSONObject(1).getString("re_sendToUserName"));
	}

	@Test
	public void reportPushOpensTheReportToCommentOn() throws Exception {
		AppFlow.logInAs("13800000007", "123456");
		String reportId = ReportFlow.sendReport("u6", 2, "发票已全部归档");
		Activity main = AppFlow.logInAs("13800000006", "123456");

		// what MyReceiver opens for a tapped report push (type 2)
		Intent push = new Intent(main, com.gallemex.WorkReport_Jpush.class).putExtra("taskId", reportId)
				.putExtra("OpenType", 0);
		final com.gallemex.WorkReport_Jpush report = Robolectric.buildActivity(com.gallemex.WorkReport_Jpush.class, push)
				.setup().get();
		AppFlow.waitUntil("the report", new AppFlow.Condition() {
			@Override
			public boolean getAsBoolean() {
				return ReportFlow.text(report, R.id.txtv_contents).contains("发票已全部归档");
			}
		});
		assertEquals("周汇报", ReportFlow.text(report, R.id.txtv_title));
		AppFlow.tap(report, R.id.rll_mainsendreport);
		Remarkon remark = AppFlow.open(report, Remarkon.class).get();
		assertEquals(reportId, remark.getIntent().getStringExtra("taskId"));
		assertEquals("u7", remark.getIntent().getStringExtra("acceptUserId"));
	}

	@Test
	public void myReportsListTheUsersReports() throws Exception {
		Activity main = AppFlow.logInAs("13800000006", "123456");
		final MyWorkReport mine = reportList(main, R.id.txtv_myreport, "MyReport", MyWorkReport.class);
		AppFlow.waitUntil("the empty list", new AppFlow.Shown(mine.noDataLayout));
		assertEquals("抱歉，没有述职", mine.noDataText.getText().toString());

		ReportFlow.sendReport("u1", 2, "部门预算已报批");
		Activity again = AppFlow.logInAs("13800000006", "123456");
		MyWorkReport list = reportList(again, R.id.txtv_myreport, "MyReport", MyWorkReport.class);
		View row = TaskFlow.waitForRow(list.listView, R.id.txtv_contents, "部门预算已报批");
		assertFalse("the loading dialog goes with the list", ReportFlow.loading(list));
		assertEquals("待点评", ((TextView) row.findViewById(R.id.txtv_state)).getText().toString());
		AppFlow.tapRow(list.listView, row);
		Intent open = AppFlow.waitForStart(list, "the report to open");
		assertEquals(WorkReport.class.getName(), open.getComponent().getClassName());
		assertEquals(1, open.getIntExtra("OpenType", 0));

		// a next page with nothing more ends its loading
		TextView more = (TextView) ((android.view.ViewGroup) AppFlow.shownRow(list.listView, list.listView.getCount() - 1)).getChildAt(0);
		AppFlow.tap(more);
		AppFlow.settle();
		assertEquals("查看更多", more.getText().toString());

		// a next page that fails, retried from the panel, lists the report once
		stubserver.StubServer.start().failNext("/mobile/busWorkReportInfo/getUserReport");
		AppFlow.tap(((android.view.ViewGroup) AppFlow.shownRow(list.listView, list.listView.getCount() - 1)).getChildAt(0));
		AppFlow.waitUntil("the failed page", new AppFlow.Shown(list.noDataLayout));
		AppFlow.tap(list.noDataLayout);
		TaskFlow.waitForRow(list.listView, R.id.txtv_contents, "部门预算已报批");
		assertEquals(1, list.reportArray.length());

		// offline, a pull-down drops the rows and 查看更多 then asks for nothing
		shadowOf((android.net.ConnectivityManager) list.getSystemService(android.content.Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		assertEquals("下拉刷新", CentreJobsTest.pullDown(list.listView));
		AppFlow.tap(((android.view.ViewGroup) AppFlow.shownRow(list.listView, list.listView.getCount() - 1)).getChildAt(0));
		assertEquals(0, list.loadedCount);
	}

	@Test
	public void leaderListsTheSubordinatesReports() throws Exception {
		AppFlow.logInAs("13800000003", "123456");
		ReportFlow.sendReport("u2", 6, "客户投诉已处理");

		Activity main = AppFlow.logInAs("13800000002", "123456");
		LLWorkReport list = reportList(main, R.id.txtv_llreport, "LLReport", LLWorkReport.class);
		TaskFlow.waitForRow(list.reportListView, R.id.txtv_tempcontents, "客户投诉已处理");

		// a search that finds nothing shows the empty panel; the next search shows its rows again
		AppFlow.tap(list, R.id.txtv_search);
		AppFlow.type(list, R.id.edt_search, "无此汇报");
		AppFlow.tap(list.searchButton);
		AppFlow.waitUntil("the empty search", new AppFlow.Shown(list.emptyLayout));
		AppFlow.tap(list, R.id.txtv_search);
		AppFlow.type(list, R.id.edt_search, "客户投诉");
		AppFlow.tap(list.searchButton);
		TaskFlow.waitForRow(list.reportListView, R.id.txtv_tempcontents, "客户投诉已处理");
		assertFalse(list.emptyLayout.isShown());

		// a date range needs both dates
		AppFlow.tap(list, R.id.txtv_times);
		AppFlow.tap(list.popupWindow.getContentView().findViewById(R.id.btn_clear));
		AppFlow.tap(list.popupWindow.getContentView().findViewById(R.id.btn_ok));
		ReportFlow.waitForToast("请选择查询日期");
	}

	@Test
	public void allReportsAreListedForThoseWhoSeeAll() throws Exception {
		AppFlow.logInAs("13800000007", "123456");
		ReportFlow.sendReport("u6", 4, "季度对账无差异");

		Activity main = AppFlow.logInAs("13800000001", "admin123");
		final AllWorkReport list = reportList(main, R.id.txtv_allreport, "AllReport", AllWorkReport.class);
		TaskFlow.waitForRow(list.listView, R.id.txtv_wkreportcontent1, "季度对账无差异");
		// newest first: 赵工's report of two days ago right above 钱七's of six days ago
		View older = TaskFlow.waitForRow(list.listView, R.id.txtv_wkreportcontent1, "效果图定稿");
		assertEquals(list.listView.indexOfChild(older) - 1,
				list.listView.indexOfChild(TaskFlow.row(list.listView, R.id.txtv_wkreportcontent1, "施工图完成六成")));

		AppFlow.tap(list, R.id.txtv_times);
		list.beginTimeText.setText("2020-01-01");
		list.endTimeText.setText("2020-01-31");
		AppFlow.tap(list.optionPopup.getContentView().findViewById(R.id.btn_ok));
		AppFlow.waitUntil("the empty range", new AppFlow.Shown(list.emptyLayout));
		assertNull(TaskFlow.row(list.listView, R.id.txtv_wkreportcontent1, "季度对账无差异"));
	}
}
