package com.cydenix.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.ralritor.AppFlow;
import com.ralritor.R;
import com.ralritor.ServerTestRunner;
import com.ralritor.net.ApiUrls;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

/**
 * Jobs C1, C3 and C8–C11, S2 and the task reply: a published task in the lists, its detail, and
 * each step of its flow as the person whose turn it is takes it from the to-do list.
 */
@RunWith(ServerTestRunner.class)
public class TaskFlowJobsTest {

	@Before
	public void resetToasts() {
		ShadowToast.reset();
	}

	/** The executor reports through the app's own request; returns nothing. */
	private static void reportFinished(String taskId) throws Exception {
		String flowId = TaskFlow.todo(taskId).getString("flowId");
		JSONObject answer = TaskFlow.post(ApiUrls.newProcessOperateForTaskUrl, "processType", "4", "taskId", taskId,
				"flowId", flowId, "content", "已按要求完成", "workloadJson", "[]");
		assertEquals("true", answer.getString("success"));
	}

	@Test
	public void taskListShowsTheExecutorsTaskAndOpensItsDetail() throws Exception {
		AppFlow.logInAs("13800000002", "123456");
		TaskFlow.publish("整理客户回访记录", "本周内完成并汇总", "u3");
		Activity main = AppFlow.logInAs("13800000003", "123456");
		final TaskActivity tasks = AppFlow.tab(main, 2, TaskActivity.class);
		TaskFormJobsTest.assertWordBeside(tasks.findViewById(R.id.imgbtn_cstask), "任务");
		TaskFormJobsTest.assertWordBeside(tasks.findViewById(R.id.imgbtn_mainoptionLeft), "菜单");
		TaskFlow.tapRow(tasks.taskList, "整理客户回访记录");
		final TaskDetailMain detail = AppFlow.open(main, TaskDetailMain.class).get();
		AppFlow.waitUntil("the task's detail", new AppFlow.Condition() {
			@Override
			public boolean getAsBoolean() {
				return detail.resultFlag == 1;
			}
		});
		assertEquals("整理客户回访记录", detail.titleText.getText().toString());
		assertEquals("本周内完成并汇总", detail.contentsText.getText().toString());
		assertEquals("张三", ((TextView) detail.findViewById(R.id.txtv_runperson)).getText().toString());

		// the date window of the list needs both of its dates
		AppFlow.tap(tasks, R.id.txtv_times);
		tasks.beginTimeText.setText("");
		AppFlow.tap(tasks.timePopup.getContentView().findViewById(R.id.btn_ok));
		assertEquals("请选择查询日期", ShadowToast.getTextOfLatestToast());
	}

	/** C1, C3: a task's standard opens its document from the task list's row and from the task's detail. */
	@Test
	public void taskStandardOpensItsDocumentFromTheListAndTheDetail() throws Exception {
		AppFlow.logInAs("13800000002", "123456");
		TaskFlow.publish("评审供货合同", "按流程评审", "u3", "standardJson", "[{\"standId\":\"std2\"}]");
		Activity main = AppFlow.logInAs("13800000003", "123456");
		TaskActivity tasks = AppFlow.tab(main, 2, TaskActivity.class);
		View row = TaskFlow.waitForRow(tasks.taskList, R.id.txtv_title, "评审供货合同");
		AppFlow.tap(AppFlow.shownRow((ListView) row.findViewById(R.id.listv_standard), 0).findViewById(R.id.rll_standard));
		assertStandardOpened(AppFlow.waitForStart(main, "the standard's document to open"));

		AppFlow.tapRow(tasks.taskList, row);
		final TaskDetailMain detail = AppFlow.open(main, TaskDetailMain.class).get();
		AppFlow.waitUntil("the task's detail", new AppFlow.Condition() {
			public boolean getAsBoolean() {
				return detail.resultFlag == 1;
			}
		});
		AppFlow.tap(detail, R.id.txtv_tab3);
		AppFlow.tap(AppFlow.shownRow((ListView) detail.findViewById(R.id.listv_standard), 0).findViewById(R.id.rll_standard));
		assertStandardOpened(AppFlow.waitForStart(detail, "the standard's document to open"));
	}

	/** The viewer is opened on the standard's own document, downloaded from the server. */
	private static void assertStandardOpened(Intent viewer) throws Exception {
		assertEquals(Intent.ACTION_VIEW, viewer.getAction());
		java.io.File file = new java.io.File(viewer.getData().getPath());
		assertEquals("合同评审流程", file.getName());
		assertEquals("标准文件：合同评审流程", new String(java.nio.file.Files.readAllBytes(file.toPath()), "UTF-8"));
	}

	@Test
	public void executorReportsTheTaskFinishedAndTheSenderMustConfirm() throws Exception {
		AppFlow.logInAs("13800000002", "123456");
		String taskId = TaskFlow.publish("提交月度销售数据", "月底前提交", "u3");
		Activity main = AppFlow.logInAs("13800000003", "123456");
		TaskDetailMain detail = TaskFlow.openTodo(main, "提交月度销售数据");
		SendResult0 report = act(detail, R.id.txtv_finished, SendResult0.class);

		AppFlow.tap(report, R.id.btn_send);
		assertEquals("请填写汇报结果", ShadowToast.getTextOfLatestToast());
		assertEquals("完成时间", TaskFormJobsTest.labelBeside(report.findViewById(R.id.txtv_timedetail)));
		AppFlow.type(report, R.id.edtv_sendinfo, "数据已全部提交");
		assertEquals("汇报成功", TaskFlow.toastAfterTap(report.findViewById(R.id.btn_send), "the report to be answered"));
		assertEquals("待确认", TaskFlow.detail(taskId).getString("operate"));
	}

	/** C8: a task at work since before today is on its executor's to-do list, to be reported finished. */
	@Test
	public void executorReportsATaskAtWorkSinceBefore() throws Exception {
		Activity main = AppFlow.logInAs("13800000005", "123456");
		TaskDetailMain detail = TaskFlow.openTodo(main, "完成结构施工图");
		SendResult0 report = act(detail, R.id.txtv_finished, SendResult0.class);
		AppFlow.type(report, R.id.edtv_sendinfo, "结构施工图已出图");
		assertEquals("汇报成功", TaskFlow.toastAfterTap(report.findViewById(R.id.btn_send), "the report to be answered"));
		assertEquals("待确认", TaskFlow.detail("pl1").getString("operate"));
	}

	@Test
	public void actualWorkloadIsEnteredBeforeTheReportGoesOut() throws Exception {
		AppFlow.logInAs("13800000002", "123456");
		String taskId = TaskFlow.publish("安装新服务器", "机房两台", "u3", "workloadJson",
				"[{\"parentWorkloadId\":\"\",\"workloadName\":\"服务器\",\"workload\":\"2\",\"workloadUnits\":\"台\",\"odr\":\"0\"}]");
		Activity main = AppFlow.logInAs("13800000003", "123456");
		TaskDetailMain detail = TaskFlow.openTodo(main, "安装新服务器");
		// refused for the missing actual workload, neither form leaves its loading dialog open
		NoFinish0 notDone = act(detail, R.id.txtv_unfinished, NoFinish0.class);
		AppFlow.type(notDone, R.id.edtv_sendinfo, "缺一台");
		AppFlow.pause();
		AppFlow.tap(notDone, R.id.btn_send);
		assertEquals("请填写工作量", ShadowToast.getTextOfLatestToast());
		assertFalse(ReportFlow.loading(notDone));
		SendResult0 report = act(detail, R.id.txtv_finished, SendResult0.class);
		AppFlow.type(report, R.id.edtv_sendinfo, "已安装");
		AppFlow.tap(report, R.id.btn_send);
		assertEquals("请填写工作量", ShadowToast.getTextOfLatestToast());
		assertFalse(ReportFlow.loading(report));

		AppFlow.tap(report, R.id.rll_workload);
		WorkLoadModify modify = AppFlow.open(report, WorkLoadModify.class).get();
		ListView rows = (ListView) modify.findViewById(R.id.listv_datasets);
		EditText amount = findEditText(rows);
		amount.setText("2");
		shadowOf(Looper.getMainLooper()).idle();
		View row = AppFlow.shownRow(rows, 0);
		assertEquals("标题", TaskFormJobsTest.labelBeside(row.findViewById(R.id.edtv_title)));
		assertEquals("工作量", TaskFormJobsTest.labelBeside(amount));
		assertEquals("单位", TaskFormJobsTest.labelBeside(row.findViewById(R.id.edtv_unit)));
		AppFlow.tap(modify, R.id.btn_ok);
		Intent back = shadowOf(modify).getResultIntent();
		assertEquals("2", new JSONArray(back.getStringExtra("workload")).getJSONObject(0).getString("sjWorkload"));
		report.onActivityResult(501, 501, back);
		assertEquals("已填写", ((TextView) report.findViewById(R.id.txtv_workloadTitle)).getText().toString());

		assertEquals("汇报成功", TaskFlow.toastAfterTap(report.findViewById(R.id.btn_send), "the report to be answered"));
		assertEquals("2", TaskFlow.detail(taskId).getJSONArray("workload").getJSONObject(0).getString("sjWorkload"));
	}

	/** The detail's action button, the choice in its dialog, and the screen that choice opens. */
	private static <T extends Activity> T act(TaskDetailMain detail, int choice, Class<T> screen) {
		AppFlow.tap(detail, R.id.rll_mainsendreport);
		TaskFlow.tapInDialog(choice);
		return AppFlow.open(detail, screen).get();
	}

	/** The actual amount field of the first workload row. */
	private static EditText findEditText(ListView rows) {
		return (EditText) AppFlow.shownRow(rows, 0).findViewById(R.id.edtv_workload);
	}

	/** On the report forms, a filled value is drawn beside its label, not over it. */
	@Test
	public void reportFormsDrawTheirFilledValuesBesideTheirLabels() throws Exception {
		AppFlow.logInAs("13800000002", "123456");
		TaskFlow.publish("盘点仓库货架", "月底前", "u3", "workloadJson",
				"[{\"parentWorkloadId\":\"\",\"workloadName\":\"货架\",\"workload\":\"3\",\"workloadUnits\":\"排\",\"odr\":\"0\"}]");
		Activity main = AppFlow.logInAs("13800000003", "123456");
		TaskDetailMain detail = TaskFlow.openTodo(main, "盘点仓库货架");

		NoFinish0 notDone = act(detail, R.id.txtv_unfinished, NoFinish0.class);
		AppFlow.tap(notDone, R.id.rll_openfile);
		Intent toFiles = AppFlow.waitForStart(notDone, "the file chooser");
		shadowOf(notDone).receiveResult(toFiles, Activity.RESULT_OK,
				new Intent().setData(Uri.fromFile(TaskFlow.deviceFile("盘点表.pdf", "pdf"))));
		TaskFormJobsTest.assertBesideItsLabel(notDone.findViewById(R.id.txtv_filenums));

		SendResult0 done = act(detail, R.id.txtv_finished, SendResult0.class);
		AppFlow.tap(done, R.id.rll_workload);
		WorkLoadModify modify = AppFlow.open(done, WorkLoadModify.class).get();
		findEditText((ListView) modify.findViewById(R.id.listv_datasets)).setText("3");
		TaskFlow.settle();
		AppFlow.tap(modify, R.id.btn_ok);
		shadowOf(done).receiveResult(modify.getIntent(), shadowOf(modify).getResultCode(), shadowOf(modify).getResultIntent());
		TaskFormJobsTest.assertBesideItsLabel(done.findViewById(R.id.txtv_workloadTitle));

		AppFlow.tap(detail, R.id.rll_mainaskinfo);
		Task_Reply reply = AppFlow.open(detail, Task_Reply.class).get();
		AppFlow.tap(reply, R.id.rll_openfile);
		shadowOf(reply).receiveResult(AppFlow.waitForStart(reply, "the file chooser"), Activity.RESULT_OK,
				new Intent().setData(Uri.fromFile(TaskFlow.deviceFile("盘点表.pdf", "pdf"))));
		assertEquals("文件个数(1个)", TaskFormJobsTest.aloneInItsRow(reply.findViewById(R.id.txtv_filenums)));
	}

	@Test
	public void executorReportsTheTaskNotFinished() throws Exception {
		AppFlow.logInAs("13800000002", "123456");
		String taskId = TaskFlow.publish("走访三家新客户", "本月完成", "u3");
		Activity main = AppFlow.logInAs("13800000003", "123456");
		TaskDetailMain detail = TaskFlow.openTodo(main, "走访三家新客户");
		NoFinish0 report = act(detail, R.id.txtv_unfinished, NoFinish0.class);

		AppFlow.tap(report, R.id.btn_send);
		assertEquals("请填写未完成的原因或情况说明", ShadowToast.getTextOfLatestToast());
		AppFlow.type(report, R.id.edtv_sendinfo, "客户出差，下月再约");
		assertEquals("汇报成功", TaskFlow.toastAfterTap(report.findViewById(R.id.btn_send), "the report to be answered"));
		assertEquals("待确认", TaskFlow.detail(taskId).getString("operate"));
	}

	@Test
	public void senderConfirmsTheReportedTask() throws Exception {
		AppFlow.logInAs("13800000002", "123456");
		String taskId = TaskFlow.publish("更新产品报价单", "按新成本核算", "u3");
		AppFlow.logInAs("13800000003", "123456");
		reportFinished(taskId);
		Activity main = AppFlow.logInAs("13800000002", "123456");
		TaskDetailMain detail = TaskFlow.openTodo(main, "更新产品报价单");

		NoFinish5 notDone = act(detail, R.id.txtv_unfinished, NoFinish5.class);
		AppFlow.tap(notDone, R.id.btn_send);
		assertEquals("请填写未完成的原因或情况说明", ShadowToast.getTextOfLatestToast());

		SendResult5 confirm = act(detail, R.id.txtv_finished, SendResult5.class);
		AppFlow.type(confirm, R.id.edtv_sendinfo, "核对无误");
		assertEquals("处理成功", TaskFlow.toastAfterTap(confirm.findViewById(R.id.btn_send), "the confirmation to be answered"));
		assertEquals("已完成", TaskFlow.detail(taskId).getString("operate"));
		assertNull(TaskFlow.todo(taskId));
	}

	@Test
	public void senderSendsTheTaskBackToWork() throws Exception {
		AppFlow.logInAs("13800000002", "123456");
		String taskId = TaskFlow.publish("修订合同模板", "法务意见已到", "u3");
		AppFlow.logInAs("13800000003", "123456");
		reportFinished(taskId);
		Activity main = AppFlow.logInAs("13800000002", "123456");
		TaskDetailMain detail = TaskFlow.openTodo(main, "修订合同模板");
		NoFinishContinue goOn = act(detail, R.id.txtv_continue, NoFinishContinue.class);
		AppFlow.type(goOn, R.id.edtv_sendinfo, "第三条还需修改");
		assertEquals("处理成功", TaskFlow.toastAfterTap(goOn.findViewById(R.id.btn_send), "the answer"));
		AppFlow.logInAs("13800000003", "123456");
		assertEquals("待执行", TaskFlow.todo(taskId).getString("operate"));
	}

	@Test
	public void approverReviewsTheTaskBeforeItGoesToTheExecutor() throws Exception {
		Activity sender = AppFlow.logInAs("13800000002", "123456");
		// C4, C5: the new task form's 发送 > 发给上级 sends it to the sender's superior, 王总
		SendTask send = TaskFormJobsTest.openSendTask(sender);
		AppFlow.type(send, R.id.edtv_sendtitle, "采购办公电脑");
		AppFlow.type(send, R.id.edtv_sendinfo, "五台");
		AppFlow.tap(send, R.id.rll_zhixingren);
		TaskFormJobsTest.pickExecutor(send, "张三");
		AppFlow.pause();
		AppFlow.tap(send, R.id.btn_send);
		TaskFlow.tapInDialog(R.id.txtv_tohlevel);
		SendTaskTo_HLevel superior = AppFlow.open(send, SendTaskTo_HLevel.class).get();
		AppFlow.waitUntil("the superior to show", new AppFlow.Shown(superior.myUpPersonLayout));
		AppFlow.tap(superior, R.id.rll_myUpPerson);
		AppFlow.tap(superior, R.id.btn_send);
		send.onActivityResult(66, 66, shadowOf(superior).getResultIntent());
		AppFlow.waitUntil("the form to close", new AppFlow.Finishing(send));
		String taskId = send.standId;
		// 我发布的 names the reviewer the task waits for
		TaskActivity sent = AppFlow.tab(sender, 2, TaskActivity.class);
		// the tab's first list (我执行的) is in before the list is switched
		AppFlow.settle();
		AppFlow.tap(sent.mainTitle);
		AppFlow.tap(sent.optionPopup3.getContentView().findViewById(R.id.txtv_mysendtask));
		View row = TaskFlow.waitForRow(sent.taskList, R.id.txtv_title, "采购办公电脑");
		assertEquals("待审人：王总", ((TextView) row.findViewById(R.id.txtv_processdetail)).getText().toString());
		// its 待审批 icon stands out from the row it sits on
		assertTrue(AppFlow.contrast(AppFlow.colourOf(row.findViewById(R.id.img_vleft).getBackground()),
				((ColorDrawable) row.getBackground()).getColor()) > 1.5);
		// before the pass the executor's 我执行的 has nothing of it
		TaskActivity mine = AppFlow.tab(AppFlow.logInAs("13800000003", "123456"), 2, TaskActivity.class);
		TaskFormJobsTest.waitForTasks(mine, 1, "the executor's tasks");
		assertFalse(mine.taskJson.toString().contains("采购办公电脑"));
		Activity main = AppFlow.logInAs("13800000001", "admin123");
		TaskDetailMain detail = TaskFlow.openTodo(main, "采购办公电脑");

		NoFinish6 refuse = act(detail, R.id.txtv_unfinished, NoFinish6.class);
		// the review's choices name agreeing and refusing, not the task's finish
		assertEquals("同意", ((TextView) TaskFlow.inDialog(R.id.txtv_finished)).getText().toString());
		assertEquals("不同意", ((TextView) TaskFlow.inDialog(R.id.txtv_unfinished)).getText().toString());
		AppFlow.tap(refuse, R.id.btn_send);
		assertEquals("请填写不同意的原因或情况说明", ShadowToast.getTextOfLatestToast());

		SendResult6 agree = act(detail, R.id.txtv_finished, SendResult6.class);
		AppFlow.type(agree, R.id.edtv_sendinfo, "同意采购");
		assertEquals("处理成功", TaskFlow.toastAfterTap(agree.findViewById(R.id.btn_send), "the review to be answered"));
		AppFlow.logInAs("13800000003", "123456");
		assertEquals("待执行", TaskFlow.todo(taskId).getString("operate"));
	}

	@Test
	public void replyToATaskShowsInItsDetail() throws Exception {
		AppFlow.logInAs("13800000002", "123456");
		String taskId = TaskFlow.publish("准备季度汇报材料", "周五前", "u3");
		Activity main = AppFlow.logInAs("13800000003", "123456");
		TaskDetailMain detail = TaskFlow.openTodo(main, "准备季度汇报材料");
		AppFlow.tap(detail, R.id.rll_mainaskinfo);
		Task_Reply reply = AppFlow.open(detail, Task_Reply.class).get();
		TaskFormJobsTest.assertWordBeside(reply.findViewById(R.id.imgbtn_mainback), "返回");

		AppFlow.tap(reply, R.id.btn_send);
		assertEquals("请输入回复内容", ShadowToast.getTextOfLatestToast());
		AppFlow.type(reply, R.id.edtv_sendinfo, "需要去年的数据吗？");
		assertEquals("回复成功", TaskFlow.toastAfterTap(reply.findViewById(R.id.btn_send), "the reply to be answered"));
		JSONObject sent = TaskFlow.detail(taskId).getJSONArray("reply").getJSONObject(0);
		assertEquals("需要去年的数据吗？", sent.getString("re_detail"));
		assertEquals("李经理", sent.getString("re_sendToUserName"));

		// the sender's answer, replied to from its row, is answered as that reply
		AppFlow.logInAs("13800000002", "123456");
		TaskFlow.post(ApiUrls.replyForTaskUrl, "taskId", taskId, "acceptUserId", "u3", "parentReplyId", "", "content", "要");
		detail = TaskFlow.openTodo(AppFlow.logInAs("13800000003", "123456"), "准备季度汇报材料");
		AppFlow.tap(detail, R.id.txtv_tab2);
		TaskFlow.settle();
		TextView link = (TextView) TaskFlow.waitForRow((ListView) detail.findViewById(R.id.list_askinfo),
				R.id.txtv_personname, "李经理").findViewById(R.id.txtv_listask);
		assertEquals("回复", link.getText().toString());
		AppFlow.tap(link);
		reply = AppFlow.open(detail, Task_Reply.class).get();
		AppFlow.type(reply, R.id.edtv_sendinfo, "好的");
		AppFlow.tap(reply, R.id.btn_send);
		AppFlow.waitUntil("the reply to close", new AppFlow.Finishing(reply));
		JSONArray replies = TaskFlow.detail(taskId).getJSONArray("reply");
		assertEquals(replies.getJSONObject(1).getString("re_id"), replies.getJSONObject(2).getString("re_parentReplyId"));
	}

	/** The row of the list's adapter at the index, drawn for the list. */
	private static View drawn(android.widget.ListView list, int index) {
		return list.getAdapter().getView(index, null, list);
	}

	/**
	 * C3: a task linked to a project's stage, reported done with its workload and confirmed with a
	 * file: its detail names the project, the trace shows the amount done and the confirming step's
	 * file.
	 */
	@Test
	public void taskDetailShowsItsProjectTheAmountDoneAndAStepsFile() throws Exception {
		AppFlow.logInAs("13800000002", "123456");
		String taskId = TaskFlow.publish("绘制施工图", "本周内完成", "u3", "marjorctlJson",
				"{\"mjId\":\"mc1\",\"mjStepId\":\"sec12\"}", "workloadJson",
				"[{\"parentWorkloadId\":\"\",\"workloadName\":\"图纸\",\"workload\":\"12\",\"workloadUnits\":\"张\",\"odr\":\"0\"}]");
		AppFlow.logInAs("13800000003", "123456");
		String workloadId = TaskFlow.detail(taskId).getJSONArray("workload").getJSONObject(0).getString("workloadId");
		TaskFlow.post(ApiUrls.newProcessOperateForTaskUrl, "processType", "4", "taskId", taskId, "flowId",
				TaskFlow.todo(taskId).getString("flowId"), "content", "已画完", "workloadJson",
				new JSONArray().put(new JSONObject().put("workloadId", workloadId).put("sjWorkload", "12")).toString());

		Activity main = AppFlow.logInAs("13800000002", "123456");
		SendResult5 confirm = act(TaskFlow.openTodo(main, "绘制施工图"), R.id.txtv_finished, SendResult5.class);
		AppFlow.type(confirm, R.id.edtv_sendinfo, "图纸已核对");
		AppFlow.pause();
		TaskFlow.attach("会审记录.pdf", confirm.fileType);
		AttachmentFilesTest.recordVideo(confirm);
		AppFlow.tap(confirm, R.id.btn_send);
		// the confirmation is answered, then its file uploaded
		ReportFlow.waitForToast("上传成功");

		Activity executor = AppFlow.logInAs("13800000003", "123456");
		TaskFlow.tapRow(AppFlow.tab(executor, 2, TaskActivity.class).taskList, "绘制施工图");
		final TaskDetailMain detail = AppFlow.open(executor, TaskDetailMain.class).get();
		AppFlow.waitUntil("the task's detail", new AppFlow.Condition() {
			public boolean getAsBoolean() {
				return detail.resultFlag == 1;
			}
		});
		assertEquals(View.VISIBLE, detail.imptControlLayout.getVisibility());
		assertEquals("关联管控：研发中心二期建设", TaskFormJobsTest.aloneInItsRow(detail.imptControlNameText));
		android.widget.ListView trace = (android.widget.ListView) detail.findViewById(R.id.list_henji);
		android.widget.ListView done = (android.widget.ListView) drawn(trace, 1).findViewById(R.id.listv_workload);
		assertEquals("图纸", ((TextView) drawn(done, 1).findViewById(R.id.txtv_name)).getText().toString());
		assertEquals("12", ((TextView) drawn(done, 1).findViewById(R.id.txtv_workload)).getText().toString());
		assertEquals("附件：会审记录.pdf", ((TextView) drawn(trace, 2).findViewById(R.id.txtv_fujiannums)).getText().toString());
		// the step's video shows in its photo grid, with the play mark, and a tap opens it as a video
		View step = AppFlow.shownRow(trace, 2);
		assertEquals(View.VISIBLE, step.findViewById(R.id.ll_chd_photo).getVisibility());
		android.widget.GridView grid = (android.widget.GridView) step.findViewById(R.id.grdv_photo);
		View cell = AppFlow.shownRow(grid, 0);
		assertEquals(View.VISIBLE, cell.findViewById(R.id.imgv_play).getVisibility());
		AppFlow.tap(cell.findViewById(R.id.rll_photo));
		Intent viewer = AppFlow.waitForStart(detail, "the video to open");
		assertEquals(1, viewer.getIntExtra("type", 0));
		assertTrue(viewer.getStringExtra("fileUrl"), viewer.getStringExtra("fileUrl").endsWith(".mp4"));
		assertEquals("no amounts in the confirming step", View.GONE, ((View) drawn(trace, 2).findViewById(R.id.listv_workload).getParent()).getVisibility());
	}

	/**
	 * 钱七 sends 张三 a task linked to the stage 施工图设计 from the form, with workload rows (name,
	 * amount) in the unit of the stage's one workload item, picked as a person does; returns the
	 * task's id.
	 */
	static String sendLinkedTask(String title, String... rows) throws Exception {
		SendTask send = linkedForm(AppFlow.logInAs("13800000005", "123456"), title, rows);
		AppFlow.tap(send, R.id.rll_zhixingren);
		Intent toExecutors = TaskFormJobsTest.pickExecutor(send, "张三");
		shadowOf(send).receiveResult(toExecutors, 67, toExecutors);
		assertEquals("发送任务成功", TaskFlow.sendToExecutors(send));
		// the form clears the kept files as it closes, before the executor picks any
		AppFlow.waitUntil("the form to close", new AppFlow.Finishing(send));
		return send.standId;
	}

	/** 钱七's task form, linked to the stage 施工图设计, with its workload rows. */
	static SendTask linkedForm(Activity main, String title, String... rows) throws Exception {
		SendTask send = KeyControlJobsTest.openSendTask(main);
		AppFlow.type(send, R.id.edtv_sendtitle, title);
		AppFlow.type(send, R.id.edtv_sendinfo, "按会审意见出图");
		ChooseImportControl projects = KeyControlJobsTest.openChooser(send);
		shadowOf(send).receiveResult(projects.getIntent(), 78, KeyControlJobsTest.chooseStage(projects));
		addRows(send, 0, rows);
		return send;
	}

	/**
	 * Adds workload rows (name, amount) from the form's row number first on, in the unit of the
	 * stage's one workload item, picked as a person does.
	 */
	static void addRows(Activity form, int first, String... rows) throws Exception {
		if (rows.length > 0) {
			AppFlow.tap(form, R.id.ll_workload);
			WorkLoad workload = AppFlow.open(form, WorkLoad.class).get();
			for (int i = 0; i < rows.length; i += 2) {
				if (first + i > 0) {
					AppFlow.tap(workload, R.id.txtv_addmore);
				}
				View row = AppFlow.shownRow((ListView) workload.findViewById(R.id.listv_datasets), first + i / 2);
				((EditText) row.findViewById(R.id.edtv_title)).setText(rows[i]);
				((EditText) row.findViewById(R.id.edtv_workload)).setText(rows[i + 1]);
				AppFlow.tap(row.findViewById(R.id.edtv_unit));
				AppFlow.pause();
				TaskFlow.tapInDialog(R.id.btn_ok);
				TaskFlow.settle();
				assertEquals("张", ((EditText) row.findViewById(R.id.edtv_unit)).getText().toString());
				assertEquals("单位", TaskFormJobsTest.labelBeside(row.findViewById(R.id.edtv_unit)));
			}
			AppFlow.tap(workload, R.id.btn_ok);
			shadowOf(form).receiveResult(workload.getIntent(), 501, shadowOf(workload).getResultIntent());
		}
	}

	/**
	 * C3: two rows under the stage's one workload item, reported with amounts of their own: the
	 * report's step in the trace lists each row once, the task's table shows each against its plan;
	 * L2: the project's overview counts both amounts as done under the item.
	 */
	@Test
	public void eachWorkloadRowOfALinkedTaskKeepsItsOwnAmount() throws Exception {
		int before = drawingsDone();
		// S1: the task, kept as a draft with its first row, gets its second on the draft reopened from my centre
		Activity main = AppFlow.logInAs("13800000005", "123456");
		SendTask saved = linkedForm(main, "绘制节点详图", "节点详图", "9");
		saved.onKeyDown(android.view.KeyEvent.KEYCODE_BACK, null);
		AppFlow.pause();
		AppFlow.confirmLatestDialog();
		AppFlow.waitUntil("the form to close", new AppFlow.Finishing(saved));
		SendTaskActivity draft = CentreJobsTest.openDraft(main, "绘制节点详图", SendTaskActivity.class);
		AppFlow.waitUntil("the draft to be filled in", new AppFlow.TextIs(draft, R.id.edtv_sendtitle, "绘制节点详图"));
		addRows(draft, 1, "收口大样", "5");
		AppFlow.tap(draft, R.id.rll_zhixingren);
		draft.onActivityResult(67, 67, TaskFormJobsTest.pickExecutor(draft, "张三"));
		AppFlow.tap(draft, R.id.btn_send);
		assertEquals("发送任务成功", TaskFlow.toastAfterTap(TaskFlow.inDialog(R.id.txtv_objname), "the task to be published"));
		main = AppFlow.logInAs("13800000003", "123456");
		SendResult0 report = act(TaskFlow.openTodo(main, "绘制节点详图"), R.id.txtv_finished, SendResult0.class);
		AppFlow.tap(report, R.id.rll_workload);
		WorkLoadModify modify = AppFlow.open(report, WorkLoadModify.class).get();
		ListView rows = (ListView) modify.findViewById(R.id.listv_datasets);
		((EditText) AppFlow.shownRow(rows, 0).findViewById(R.id.edtv_workload)).setText("7");
		((EditText) AppFlow.shownRow(rows, 1).findViewById(R.id.edtv_workload)).setText("3");
		TaskFlow.settle();
		AppFlow.tap(modify, R.id.btn_ok);
		report.onActivityResult(501, 501, shadowOf(modify).getResultIntent());
		AppFlow.type(report, R.id.edtv_sendinfo, "已出图");
		assertEquals("汇报成功", TaskFlow.toastAfterTap(report.findViewById(R.id.btn_send), "the report to be answered"));

		TaskFlow.tapRow(AppFlow.tab(main, 2, TaskActivity.class).taskList, "绘制节点详图");
		final TaskDetailMain detail = AppFlow.open(main, TaskDetailMain.class).get();
		AppFlow.waitUntil("the task's detail", new AppFlow.Condition() {
			public boolean getAsBoolean() {
				return detail.resultFlag == 1;
			}
		});
		ListView done = (ListView) drawn((ListView) detail.findViewById(R.id.list_henji), 1).findViewById(R.id.listv_workload);
		assertEquals("a heading and the two rows", 3, done.getAdapter().getCount());
		assertEquals("7", ((TextView) drawn(done, 1).findViewById(R.id.txtv_workload)).getText().toString());
		assertEquals("3", ((TextView) drawn(done, 2).findViewById(R.id.txtv_workload)).getText().toString());
		ListView table = (ListView) detail.findViewById(R.id.listv_workload);
		assertEquals("7/9", ((TextView) drawn(table, 1).findViewById(R.id.txtv_workload)).getText().toString());
		assertEquals("3/5", ((TextView) drawn(table, 2).findViewById(R.id.txtv_workload)).getText().toString());
		assertEquals(before + 10, drawingsDone());
	}

	/** The amount done of the project's workload item 图纸设计, as its overview shows it to 赵工. */
	private static int drawingsDone() {
		ListView items = (ListView) KeyControlJobsTest.openOverview().findViewById(R.id.listv_workload);
		assertEquals("图纸设计", ((TextView) drawn(items, 1).findViewById(R.id.txtv_name)).getText().toString());
		String shown = ((TextView) drawn(items, 1).findViewById(R.id.txtv_workload)).getText().toString();
		return Integer.parseInt(shown.substring(0, shown.indexOf('/')));
	}

	/**
	 * C8, C9: the report on a task linked to 施工图设计, from the to-do list's popup, offers the
	 * stage's data set 施工图; the file put in it reaches the server under that data set. C7: the
	 * task's forward offers the stage's workload item.
	 */
	@Test
	public void reportOnALinkedTaskSendsAFileOfTheStagesDataSet() throws Exception {
		String taskId = sendLinkedTask("整理施工图");
		Activity main = AppFlow.logInAs("13800000003", "123456");
		// C7: its forward offers the stage's workload item for a row's unit
		TaskDetailMain detail = TaskFlow.openTodo(main, "整理施工图");
		AppFlow.tap(detail, R.id.rll_maintransmit);
		TransmitTask forward = AppFlow.open(detail, TransmitTask.class).get();
		AppFlow.waitUntil("the task to be filled in", new AppFlow.TextIs(forward, R.id.edtv_sendtitle, "整理施工图"));
		addRows(forward, 0, "图纸", "2");
		HomeActivity home = AppFlow.tab(main, 0, HomeActivity.class);
		AttendanceFlow.todoAction(home, TaskFlow.waitForRow(home.taskList, R.id.txtv_title, "整理施工图"));
		TaskFlow.tapInDialog(R.id.txtv_finished);
		SendResult0 report = AppFlow.open(main, SendResult0.class).get();
		TaskFlow.putInDataSet(report, "施工图", "节点图.pdf");
		AppFlow.type(report, R.id.edtv_sendinfo, "已整理");
		assertEquals("汇报成功", TaskFlow.toastAfterTap(report.findViewById(R.id.btn_send), "the report to be answered"));

		JSONArray process = TaskFlow.detail(taskId).getJSONArray("process");
		JSONObject sent = process.getJSONObject(process.length() - 1).getJSONArray("zlj").getJSONObject(0);
		assertEquals("施工图", sent.getString("name"));
		assertEquals("节点图.pdf", sent.getJSONArray("files").getJSONObject(0).getString("name"));
	}
}
