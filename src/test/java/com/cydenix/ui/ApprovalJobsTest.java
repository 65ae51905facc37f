package com.cydenix.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.TimePicker;

import com.component.DateTimePickerDialog;
import com.ralritor.AppFlow;
import com.ralritor.R;
import com.ralritor.ServerTestRunner;
import com.ralritor.base.AttachmentActivity;
import com.ralritor.base.MainBaseActivity;
import com.ralritor.net.ApiUrls;

import java.io.File;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;
import stubserver.StubServer;

/**
 * Workflow forms and approvals (area H): starting a form, filling and sending a leave request,
 * the approval lists, a record's screen, signing for, approving, filling again, deleting and
 * replying. 张三 (13800000003, 销售部) asks, 李经理 (13800000002, its leader) and 王总 (13800000001)
 * approve.
 */
@RunWith(ServerTestRunner.class)
public class ApprovalJobsTest {

	/** Opens [+] > process on the home tab and returns the form list it opens. */
	static SendProcess openSendProcess(Activity main) throws Exception {
		HomeActivity home = AppFlow.tab(main, 0, HomeActivity.class);
		AppFlow.tap(home, R.id.imgbtn_mainoptionLeft);
		java.lang.reflect.Field field = MainBaseActivity.class.getDeclaredField("optionPopup");
		field.setAccessible(true);
		AppFlow.tap(((PopupWindow) field.get(home)).getContentView().findViewById(R.id.txtv_sendprocess));
		final SendProcess forms = AppFlow.open(main, SendProcess.class).get();
		AppFlow.waitUntil("the forms of the first class", new AppFlow.Condition() {
			@Override
			public boolean getAsBoolean() {
				return forms.processList != null;
			}
		});
		return forms;
	}

	/** The leave request form, opened from the form list and loaded. */
	static LeaveRequest openLeaveForm(Activity main) throws Exception {
		SendProcess forms = openSendProcess(main);
		TaskFlow.tapRow(forms.xListView, "请假申请");
		final LeaveRequest leave = AppFlow.open(forms, LeaveRequest.class).get();
		AppFlow.waitUntil("the form's fields", new AppFlow.Condition() {
			@Override
			public boolean getAsBoolean() {
				return leave.formItems != null && leave.fieldList.size() == 6;
			}
		});
		return leave;
	}

	/** The car request form (the class 用车 of the title's menu), opened from the form list and loaded. */
	static LeaveRequest openCarForm(Activity main) throws Exception {
		SendProcess forms = openSendProcess(main);
		AppFlow.tap(forms.titleView);
		AppFlow.tapItem((ListView) forms.popupWindow.getContentView().findViewById(R.id.listv_popuitems), 2);
		TaskFlow.tapRow(forms.xListView, "用车申请");
		final LeaveRequest car = AppFlow.open(forms, LeaveRequest.class).get();
		AppFlow.waitUntil("the car form's fields", new AppFlow.Condition() {
			@Override
			public boolean getAsBoolean() {
				return car.fieldList.size() == 3;
			}
		});
		return car;
	}

	/** Picks today at the hour and minute in the date and time picker that the form's field opens; returns the field's text. */
	static String pickTimeOfDay(Activity form, int fieldId, int hour, int minute) throws Exception {
		AppFlow.pause();
		AppFlow.tap(form, fieldId);
		AlertDialog pick = (AlertDialog) AppFlow.waitForDialog("the date and time picker");
		java.lang.reflect.Field day = DateTimePickerDialog.class.getDeclaredField("datePicker");
		day.setAccessible(true);
		java.util.Calendar today = java.util.Calendar.getInstance();
		((android.widget.DatePicker) day.get(pick)).updateDate(today.get(java.util.Calendar.YEAR),
				today.get(java.util.Calendar.MONTH), today.get(java.util.Calendar.DAY_OF_MONTH));
		java.lang.reflect.Field time = DateTimePickerDialog.class.getDeclaredField("timePicker");
		time.setAccessible(true);
		((TimePicker) time.get(pick)).setHour(hour);
		((TimePicker) time.get(pick)).setMinute(minute);
		AppFlow.tap(pick.getButton(AlertDialog.BUTTON_POSITIVE));
		TaskFlow.settle();
		return ((EditText) form.findViewById(fieldId)).getText().toString();
	}

	/** Fills the required fields of the leave form (its inputs have the ids position + 999). */
	static void fillLeave(LeaveRequest leave, String reason) {
		AppFlow.type(leave, 999, "事假");
		AppFlow.type(leave, 1000, "2026-12-21");
		AppFlow.type(leave, 2000, "2026-12-22");
		AppFlow.type(leave, 1001, "2");
		AppFlow.type(leave, 1002, reason);
	}

	/** Opens the form's more panel and takes a photo with the camera there. */
	private static void takePhoto(AttachmentActivity form) throws Exception {
		AppFlow.tap(form, R.id.rll_addpower);
		AppFlow.tap(form, R.id.rll_openphoto);
		AppFlow.tap(form.dialog.findViewById(R.id.txtv_opencamera));
		AttachmentFilesTest.takePhoto(form, AppFlow.waitForStart(form, "the camera to open"));
	}

	/** Ticks the person in the step's receiver list and confirms it. */
	private static void chooseReceiver(ProcessRunStepChooseUser chooser, String name) {
		View row = TaskFlow.waitForRow(chooser.deptListView, R.id.txtv_personname, name);
		AppFlow.tap(row.findViewById(R.id.rll_choose));
		TaskFlow.settle();
		AppFlow.tap(chooser, R.id.btn_Choose);
	}

	/**
	 * Sends a leave request of 张三 to 李经理 as the app does it (the form, with the more fields
	 * given, then its first step); returns the record's id. 张三 is then the user logged in last.
	 */
	static String sendLeave(String reason, String... more) throws Exception {
		AppFlow.logInAs("13800000003", "123456");
		JSONObject values = new JSONObject().put("leaveType", "病假")
				.put("leaveDates", new JSONObject().put("from", "2026-12-01").put("to", "2026-12-02"))
				.put("days", 2).put("reason", reason).put("handover", new JSONArray()).put("proof", new JSONArray());
		String[] form = { "formId", "form1", "recordId", "", "accounts", "", "processDefinitionId", "leave:1:1",
				"filedValueJson", values.toString(), "notifyJson", "[]", "isFile", "0" };
		String[] all = java.util.Arrays.copyOf(form, form.length + more.length);
		System.arraycopy(more, 0, all, form.length, more.length);
		JSONObject saved = TaskFlow.post(ApiUrls.saveCustomFormUrl, all).getJSONArray("data").getJSONObject(0);
		JSONObject step = TaskFlow.post(ApiUrls.outComeInfoUrl, "taskId", saved.getString("standId"))
				.getJSONArray("data").getJSONObject(0);
		JSONObject sent = TaskFlow.post(ApiUrls.saveFlowUrl, "taskId", saved.getString("standId"), "commtent", "",
				"assigneeType", step.getString("assigneeType"), "variableName", step.getString("variableName"),
				"variableValue", step.getString("variableValue"), "multiTask", "false", "accounts", "13800000002");
		assertEquals(sent.toString(), "true", sent.getString("success"));
		return saved.getString("recordId");
	}

	/** The to-do row of the user logged in last about the record, null when there is none. */
	static JSONObject todo(String recordId) throws Exception {
		JSONArray rows = TaskFlow.post(ApiUrls.myExecuteDataUrl).getJSONArray("data");
		for (int i = 0; i < rows.length(); i++) {
			if (recordId.equals(rows.getJSONObject(i).optString("recordId"))) {
				return rows.getJSONObject(i);
			}
		}
		return null;
	}

	/** The record's screen, opened by a tap on its row of the home tab's to-do list. */
	private static SingleApprovedActivity openTodo(Activity main, final String recordId) throws Exception {
		final HomeActivity home = AppFlow.tab(main, 0, HomeActivity.class);
		// the list shows what the server answers last
		AppFlow.settle();
		AppFlow.waitUntil("the to-do row", new AppFlow.Condition() {
			@Override
			public boolean getAsBoolean() {
				return home.taskData != null && home.taskData.toString().contains("\"" + recordId + "\"");
			}
		});
		AppFlow.tapItem(home.taskList, indexOf(home.taskData, recordId) + 1);
		return shown(AppFlow.open(main, SingleApprovedActivity.class).get());
	}

	/** Apps > 审批, showing the approvals of the scope that its menu entry names. */
	static ApprovedDetail openApprovals(Activity main, int entryId) {
		ListView apps = (ListView) AppFlow.tab(main, 4, ApplyActivity.class).findViewById(R.id.listv_apply);
		AppFlow.tapItem(apps, 3);
		final ApprovedDetail approvals = AppFlow.open(main, ApprovedDetail.class).get();
		// the loading dialog covers the screen until the first list is in
		AppFlow.waitUntil("the first list", new AppFlow.Condition() {
			@Override
			public boolean getAsBoolean() {
				try {
					return !ReportFlow.loading(approvals);
				} catch (Exception e) {
					throw new AssertionError(e);
				}
			}
		});
		AppFlow.tap(approvals.titleView);
		AppFlow.tap(approvals.conditionPopup.getContentView().findViewById(entryId));
		return approvals;
	}

	/** The record's screen, opened by a tap on its row of apps > 审批 > 下属的审批 (a leader's). */
	private static SingleApprovedActivity openSubordinates(Activity main, final String recordId) throws Exception {
		final ApprovedDetail approvals = openApprovals(main, R.id.txtv_approved_llevel);
		AppFlow.tapRow(approvals.listView, rowOf(approvals, recordId));
		return shown(AppFlow.open(approvals, SingleApprovedActivity.class).get());
	}

	/** The record's row on the approval list, once the list holds it. */
	private static View rowOf(final ApprovedDetail approvals, final String recordId) throws Exception {
		AppFlow.waitUntil("the request", new AppFlow.Condition() {
			@Override
			public boolean getAsBoolean() {
				return approvals.loadedItems != null && approvals.loadedItems.toString().contains("\"" + recordId + "\"");
			}
		});
		return AppFlow.shownRow(approvals.listView, indexOf(approvals.loadedItems, recordId) + 1);
	}

	/** The 审批人 line of the record's row on its writer 张三's 我提交的审批, "" when none shows. */
	private static String approverLine(String recordId) throws Exception {
		ApprovedDetail mine = openApprovals(AppFlow.logInAs("13800000003", "123456"), R.id.txtv_approved_myhand);
		TextView line = (TextView) rowOf(mine, recordId).findViewById(R.id.txtv_approuser);
		return line.getVisibility() == View.VISIBLE ? line.getText().toString() : "";
	}

	private static int indexOf(JSONArray rows, String recordId) throws Exception {
		int i = 0;
		while (!recordId.equals(rows.getJSONObject(i).optString("recordId"))) {
			i++;
		}
		return i;
	}

	private static SingleApprovedActivity shown(SingleApprovedActivity record) {
		AppFlow.waitUntil("the record", new AppFlow.Shown(record.mainScroll));
		return record;
	}

	/** Whether a text view of the screen reads the text. */
	static boolean shows(View view, String text) {
		if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
			return true;
		}
		if (view instanceof android.view.ViewGroup) {
			android.view.ViewGroup group = (android.view.ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				if (shows(group.getChildAt(i), text)) {
					return true;
				}
			}
		}
		return false;
	}

	/** Picks the step of that name in the step dialog shown last. */
	private static void chooseStep(String name) {
		ListView steps = (ListView) TaskFlow.inDialog(R.id.listv_items);
		AppFlow.tap(TaskFlow.waitForRow(steps, R.id.txtv_itemName, name).findViewById(R.id.txtv_itemName));
		TaskFlow.settle();
	}

	/** The record as its writer or an approver gets it from the server. */
	static JSONObject record(String recordId) throws Exception {
		return TaskFlow.post(ApiUrls.formRecordDetailsUrl, "recordId", recordId);
	}

	@Test
	public void startWorkflowListsTheFormsOfAClassAndOpensTheChosenForm() throws Exception {
		Activity main = AppFlow.logInAs("13800000003", "123456");
		SendProcess forms = openSendProcess(main);
		assertEquals("请假", forms.titleView.getText().toString());
		TaskFlow.tapRow(forms.xListView, "请假申请");
		Intent form = AppFlow.waitForStart(forms, "the form to open");
		assertEquals(LeaveRequest.class.getName(), form.getComponent().getClassName());
		assertEquals("form1", form.getStringExtra("formId"));

		ShadowToast.reset();
		new ProcessListRefreshListener(forms).onLoadMore();
		assertEquals("没有更多数据了", AppFlow.waitForToast("the end of the list"));
	}

	@Test
	public void aFailedPeopleListShowsItsMessageInThePicker() throws Exception {
		LeaveRequest leave = openLeaveForm(AppFlow.logInAs("13800000003", "123456"));
		AppFlow.tap(leave, 1003);
		ProcessChooseUser users = AppFlow.open(leave, ProcessChooseUser.class).get();
		StubServer.start().failNext("/mobile/user/getUserFromDeptByMeet");
		AppFlow.tap(users, R.id.btn_chooseperson);
		TaskFlow.waitForText(users, R.id.txtv_nodataTitle_person, "加载失败");
		assertEquals(View.VISIBLE, users.personNodataFrame.getVisibility());
		assertEquals(View.GONE, users.personListView.getVisibility());
	}

	@Test
	public void leaveRequestIsSentToTheChosenApprover() throws Exception {
		Activity main = AppFlow.logInAs("13800000003", "123456");
		LeaveRequest leave = openLeaveForm(main);
		fillLeave(leave, "家中有事需回老家");
		// the 工作交接人 field (index 4) holds one person: a second pick takes the tick and the place of the first
		AppFlow.tap(leave, 1003);
		Intent toUsers = shadowOf(leave).peekNextStartedActivity();
		ProcessChooseUser users = AppFlow.open(leave, ProcessChooseUser.class).get();
		AppFlow.tap(users, R.id.btn_chooseperson);
		for (String name : new String[] { "周八", "赵工" }) {
			AppFlow.tap(TaskFlow.waitForRow(users.personListView, R.id.txtv_personname, name).findViewById(R.id.rll_choose));
			TaskFlow.settle();
		}
		assertFalse(((android.widget.CheckBox) TaskFlow.waitForRow(users.personListView, R.id.txtv_personname, "周八")
				.findViewById(R.id.ckb_choose)).isChecked());
		AppFlow.tap(users, R.id.btn_send);
		shadowOf(leave).receiveResult(toUsers, shadowOf(users).getResultCode(), shadowOf(users).getResultIntent());
		assertEquals("已选择【1】个人", ((TextView) leave.findViewById(1003)).getText().toString());
		// a chosen place shows with the word of its delete button
		AppFlow.tap(leave, R.id.rll_addpower);
		ReportFlow.pickPlace(leave, R.id.rll_openmap);
		TaskFormJobsTest.assertWordBeside(leave.findViewById(R.id.imgv_deletemap), "删除");
		AppFlow.tap(leave.sendButton);
		ProcessRunStepChooseUser chooser = AppFlow.open(leave, ProcessRunStepChooseUser.class).get();
		chooseReceiver(chooser, "李经理");
		assertEquals("发送成功", AppFlow.waitForToast("the request to be sent"));
		assertTrue(leave.isFinishing());
		assertEquals("sendOK", leave.sendState);

		AppFlow.logInAs("13800000002", "123456");
		JSONObject row = todo(leave.recordId);
		assertNotNull("the approver's to-do list shows the request", row);
		assertEquals("待审核", row.getString("operate"));
		assertEquals("张三", row.getString("sendUser"));
		JSONArray handover = record(leave.recordId).getJSONArray("data").getJSONObject(0).getJSONObject("filedValues").getJSONArray("handover");
		assertEquals(handover.toString(), 1, handover.length());
		assertEquals("u4", handover.getJSONObject(0).getString("id"));
	}

	@Test
	public void leaveRequestRefusesEmptyRequiredFieldAndSendingWithoutApprover() throws Exception {
		Activity main = AppFlow.logInAs("13800000003", "123456");
		LeaveRequest leave = openLeaveForm(main);
		fillLeave(leave, "");
		ShadowToast.reset();
		AppFlow.tap(leave.sendButton);
		assertEquals("请假事由有误，请核查.", AppFlow.waitForToast("the empty field"));
		assertEquals("", leave.recordId);

		fillLeave(leave, "体检");
		AppFlow.tap(leave.sendButton);
		ProcessRunStepChooseUser chooser = AppFlow.open(leave, ProcessRunStepChooseUser.class).get();
		TaskFlow.waitForRow(chooser.deptListView, R.id.txtv_personname, "李经理");
		ShadowToast.reset();
		AppFlow.tap(chooser, R.id.btn_Choose);
		assertEquals("请选择审批人", AppFlow.waitForToast("no approver"));
		assertFalse(chooser.isFinishing());
	}

	@Test
	public void approvalListShowsTheSentRequestsAndRefusesASearchWithoutDates() throws Exception {
		String recordId = sendLeave("参加培训");
		Activity main = AppFlow.logInAs("13800000003", "123456");
		final ApprovedDetail approvals = openApprovals(main, R.id.txtv_approved_myhand);
		assertEquals("我提交的审批", approvals.titleView.getText().toString());
		AppFlow.waitUntil("the sent requests", new AppFlow.Condition() {
			@Override
			public boolean getAsBoolean() {
				return approvals.loadedItems != null
						&& approvals.loadedItems.toString().contains(recordId);
			}
		});
		View row = TaskFlow.waitForRow(approvals.listView, R.id.txtv_approuser, "审批人：李经理");
		AppFlow.assertReachable(row);
		assertEquals("请假申请", ((TextView) row.findViewById(R.id.txtv_title)).getText().toString());

		AppFlow.tap(approvals.timesText);
		AppFlow.tap(approvals.timePopup.getContentView().findViewById(R.id.btn_clear));
		ShadowToast.reset();
		AppFlow.tap(approvals.timePopup.getContentView().findViewById(R.id.btn_ok));
		assertEquals("请选择查询日期", AppFlow.waitForToast("the missing dates"));

		// 王总's 全部审批 of a week before last: newest first, 钱七's request of four days ago above 赵工's of eight
		final ApprovedDetail sub = openApprovals(AppFlow.logInAs("13800000001", "admin123"), R.id.txtv_approved_all);
		AppFlow.tap(sub.timesText);
		sub.beginTimeText.setText(com.util.DateUtils.addDays(com.util.DateUtils.formatNow("yyyy-MM-dd"), -9, "yyyy-MM-dd"));
		sub.endTimeText.setText(com.util.DateUtils.addDays(com.util.DateUtils.formatNow("yyyy-MM-dd"), -3, "yyyy-MM-dd"));
		AppFlow.tap(sub.timePopup.getContentView().findViewById(R.id.btn_ok));
		AppFlow.waitUntil("the requests of those days", new AppFlow.Condition() {
			@Override
			public boolean getAsBoolean() {
				return sub.loadedItems != null && sub.loadedItems.toString().contains("\"rec2\"");
			}
		});
		String days = sub.loadedItems.toString();
		assertTrue(days, days.indexOf("\"rec1\"") >= 0 && days.indexOf("\"rec1\"") < days.indexOf("\"rec2\""));
	}

	@Test
	public void approvalRecordShowsItsFieldsAndTrail() throws Exception {
		String recordId = sendLeave("陪家人就医");
		Activity main = AppFlow.logInAs("13800000002", "123456");
		SingleApprovedActivity record = openSubordinates(main, recordId);
		assertEquals("请假申请", record.mainTitle.getText().toString());
		assertTrue(shows(record.getWindow().getDecorView(), "请假事由:"));
		assertTrue(shows(record.getWindow().getDecorView(), "陪家人就医"));
		assertTrue(shows(record.getWindow().getDecorView(), "2026-12-01 -- 2026-12-02"));
		assertEquals(1, record.historyList.getAdapter().getCount());
	}

	@Test
	public void candidateSignsForTheRequestAndTheOthersNoLongerSeeIt() throws Exception {
		AppFlow.logInAs("13800000003", "123456");
		JSONObject values = new JSONObject().put("useDates", new JSONObject().put("from", "2026-12-03 09:00")
				.put("to", "2026-12-03 17:00")).put("place", "客户公司").put("dept", new JSONArray());
		JSONObject saved = TaskFlow.post(ApiUrls.saveCustomFormUrl, "formId", "form3", "recordId", "",
				"filedValueJson", values.toString(), "notifyJson", "[]").getJSONArray("data").getJSONObject(0);
		TaskFlow.post(ApiUrls.saveFlowUrl, "taskId", saved.getString("standId"), "variableValue", "submit",
				"accounts", "13800000001,13800000006");
		String recordId = saved.getString("recordId");

		Activity main = AppFlow.logInAs("13800000006", "123456");
		TaskFlow.tapRow(AppFlow.tab(main, 0, HomeActivity.class).taskList, "用车申请");
		final SingleApprovedActivity record = AppFlow.open(main, SingleApprovedActivity.class).get();
		AppFlow.waitUntil("the record", new AppFlow.Shown(record.mainScroll));
		assertEquals("签收", record.auditButton.getText().toString());
		AppFlow.tap(record.auditLayout);
		assertEquals("签收成功", AppFlow.waitForToast("the signing"));
		assertTrue(record.isFinishing());
		assertEquals("待审核", todo(recordId).getString("operate"));
		AppFlow.logInAs("13800000001", "admin123");
		assertNull(todo(recordId));
		// the writer's list names the one who signed as its approver
		assertEquals("审批人：孙会计", approverLine(recordId));
	}

	@Test
	public void carRequestKeepsThePickedTimesAndDepartmentWhenSentAndFilledAgain() throws Exception {
		LeaveRequest car = openCarForm(AppFlow.logInAs("13800000003", "123456"));
		String today = com.util.DateUtils.formatNow("yyyy-MM-dd");
		assertEquals(today + " 12:30", pickTimeOfDay(car, 999, 12, 30));
		// an end later the same day is taken
		assertEquals(today + " 17:00", pickTimeOfDay(car, 1999, 17, 0));
		AppFlow.type(car, 1000, "客户公司");
		AppFlow.tap(car, 1001);
		Intent toDepts = shadowOf(car).peekNextStartedActivity();
		ProcessChooseDept depts = AppFlow.open(car, ProcessChooseDept.class).get();
		View row = TaskFlow.waitForRow(depts.deptListView, R.id.ckb_choose, "财务部");
		AppFlow.tap(row.findViewById(R.id.ckb_choose));
		TaskFlow.settle();
		// a search shows the ticks of the departments found, not of the rows they stand in
		AppFlow.type(depts, R.id.edt_searchD, "研");
		row = TaskFlow.waitForRow(depts.deptListView, R.id.ckb_choose, "研发部");
		assertFalse(((android.widget.CheckBox) row.findViewById(R.id.ckb_choose)).isChecked());
		AppFlow.type(depts, R.id.edt_searchD, "");
		AppFlow.tap(depts, R.id.btn_Choose);
		shadowOf(car).receiveResult(toDepts, shadowOf(depts).getResultCode(), shadowOf(depts).getResultIntent());
		assertEquals("已选择【1】个部门", ((TextView) car.findViewById(1001)).getText().toString());
		AppFlow.tap(car.sendButton);
		chooseReceiver(AppFlow.open(car, ProcessRunStepChooseUser.class).get(), "王总");
		assertEquals("发送成功", AppFlow.waitForToast("the request to be sent"));
		car.onDestroy();
		JSONObject sent = record(car.recordId).getJSONArray("data").getJSONObject(0);
		assertEquals(today + " 12:30", sent.getJSONObject("filedValues").getJSONObject("useDates").getString("from"));
		assertEquals("财务部", sent.getJSONObject("filedValues").getJSONArray("dept").getJSONObject(0).getString("name"));

		// sent back, the form filled again takes a picked time of day as picked too
		AppFlow.logInAs("13800000001", "admin123");
		TaskFlow.post(ApiUrls.saveFlowUrl, "taskId", todo(car.recordId).getString("taskId"), "variableValue", "back");
		SingleApprovedActivity record = openTodo(AppFlow.logInAs("13800000003", "123456"), car.recordId);
		AppFlow.tap(record.auditLayout);
		final ApprovedReCommitActivity again = AppFlow.open(record, ApprovedReCommitActivity.class).get();
		AppFlow.waitUntil("the form filled in", new AppFlow.Condition() {
			@Override
			public boolean getAsBoolean() {
				return again.taskFields.size() == 3;
			}
		});
		assertEquals(today + " 12:45", pickTimeOfDay(again, 999, 12, 45));
	}

	@Test
	public void approverAgreesWithAnOpinionAndTheRequestEnds() throws Exception {
		String recordId = sendLeave("孩子生病");
		Activity main = AppFlow.logInAs("13800000002", "123456");
		SingleApprovedActivity record = openTodo(main, recordId);
		AppFlow.tap(record.auditLayout);
		AppFlow.waitForDialog("the steps");
		chooseStep("同意，审批结束");
		SendResult10 review = AppFlow.open(record, SendResult10.class).get();
		ShadowToast.reset();
		AppFlow.tap(review.sendButton);
		assertEquals("请填写审核意见", AppFlow.waitForToast("the empty opinion"));
		AppFlow.type(review, R.id.edtv_sendinfo, "同意，注意休息");
		assertEquals("审核成功", TaskFlow.toastAfterTap(review.sendButton, "the approval"));
		assertTrue(review.isFinishing());

		JSONObject done = record(recordId).getJSONArray("data").getJSONObject(0);
		assertEquals("已结束", done.getString("status"));
		assertEquals("同意，注意休息", done.getJSONArray("flowProcess").getJSONObject(1).getString("comment"));
		assertNull(todo(recordId));

		// the applicant is told on the notify list, under the form's name, and opens the request from it
		Activity applicant = AppFlow.logInAs("13800000003", "123456");
		HomeActivity home = AppFlow.tab(applicant, 0, HomeActivity.class);
		AppFlow.tap(home, R.id.btn_myNotify);
		TaskFlow.tapRow(home.notifyList, "请假申请");
		assertEquals(recordId, AppFlow.waitForStart(applicant, "the request to open").getStringExtra("recordId"));

		// the row comes from the approver who ended the request; its popup 回复 answers him on the request itself
		View told = TaskFlow.waitForRow(home.notifyList, R.id.txtv_title, "请假申请");
		assertEquals("李经理,Android", ((TextView) told.findViewById(R.id.txtv_secondtitle)).getText().toString());
		AppFlow.tap(told.findViewById(R.id.imgbtn_showpupoview));
		java.lang.reflect.Field popup = com.adapter.NotifyListAdapter.class.getDeclaredField("popup");
		popup.setAccessible(true);
		android.widget.ListAdapter rows = home.notifyList.getAdapter();
		AppFlow.tap(((PopupWindow) popup.get(((android.widget.HeaderViewListAdapter) rows).getWrappedAdapter()))
				.getContentView().findViewById(R.id.tv_pop_askinfo));
		Task_Reply reply = AppFlow.open(applicant, Task_Reply.class).get();
		AppFlow.type(reply, R.id.edtv_sendinfo, "谢谢批准");
		AppFlow.tap(reply, R.id.btn_send);
		AppFlow.waitUntil("the reply to close", new AppFlow.Finishing(reply));
		assertTrue(TaskFlow.post(ApiUrls.findApprovalReplyUrl, "recordId", recordId).toString().contains("谢谢批准"));
		TaskFlow.tapRow(home.notifyList, "请假申请");
		record = shown(AppFlow.open(applicant, SingleApprovedActivity.class).get());
		AppFlow.tap(record, R.id.rll_readinfo);
		TaskFlow.waitForRow(record.historyList, R.id.txtv_listaskname, "@李经理:");
	}

	/** H6: a request sent before today and under approval waits on its approver's to-do list, who ends it. */
	@Test
	public void requestUnderApprovalSinceBeforeIsOnTheApproversListAndEnds() throws Exception {
		SingleApprovedActivity record = openTodo(AppFlow.logInAs("13800000004", "123456"), "rec1");
		// the form's required 加班日期 is filled, as on a request sent from the app
		assertTrue(shows(record.getWindow().getDecorView(), "2026-12-12"));
		AppFlow.tap(record.auditLayout);
		AppFlow.waitForDialog("the steps");
		chooseStep("同意，审批结束");
		SendResult10 review = AppFlow.open(record, SendResult10.class).get();
		AppFlow.type(review, R.id.edtv_sendinfo, "同意加班");
		assertEquals("审核成功", TaskFlow.toastAfterTap(review.sendButton, "the approval"));
		AppFlow.waitUntil("the review to close", new AppFlow.Finishing(review));
		assertEquals("已结束", record("rec1").getJSONArray("data").getJSONObject(0).getString("status"));
		assertNull(todo("rec1"));
	}

	/** A refused request waits only for its writer to delete it: its list row names no approver. */
	@Test
	public void approverRefusesTheRequestAndItNamesNoApprover() throws Exception {
		String recordId = sendLeave("私事");
		SingleApprovedActivity record = openTodo(AppFlow.logInAs("13800000002", "123456"), recordId);
		AppFlow.tap(record.auditLayout);
		AppFlow.waitForDialog("the steps");
		chooseStep("不同意，终止申请");
		SendResult10 review = AppFlow.open(record, SendResult10.class).get();
		AppFlow.type(review, R.id.edtv_sendinfo, "人手不足");
		assertEquals("审核成功", TaskFlow.toastAfterTap(review.sendButton, "the refusal"));
		assertEquals("", approverLine(recordId));
		assertEquals("待删除", todo(recordId).getString("operate"));
	}

	@Test
	public void approverSendsTheRequestOnToAPersonChosenForTheNextStep() throws Exception {
		String recordId = sendLeave("出差报销预支");
		SingleApprovedActivity record = openTodo(AppFlow.logInAs("13800000002", "123456"), recordId);
		AppFlow.tap(record.auditLayout);
		AppFlow.waitForDialog("the steps");
		chooseStep("同意，转财务部审批");
		chooseReceiver(AppFlow.open(record, ProcessRunStepChooseUser.class).get(), "孙会计");
		SendResult10 review = AppFlow.open(record, SendResult10.class).get();
		AppFlow.type(review, R.id.edtv_sendinfo, "同意，请财务核对");
		assertEquals("审核成功", TaskFlow.toastAfterTap(review.sendButton, "the approval"));
		AppFlow.waitUntil("the review to close", new AppFlow.Finishing(review));

		AppFlow.logInAs("13800000006", "123456");
		assertEquals("待审核", todo(recordId).getString("operate"));
		AppFlow.logInAs("13800000007", "123456");
		assertNull(todo(recordId));
	}

	@Test
	public void returnedRequestIsFilledAgainAndSentOn() throws Exception {
		// sent from its form with a photo taken for it
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		LeaveRequest leave = openLeaveForm(AppFlow.logInAs("13800000003", "123456"));
		fillLeave(leave, "回家");
		takePhoto(leave);
		AppFlow.tap(leave.sendButton);
		chooseReceiver(AppFlow.open(leave, ProcessRunStepChooseUser.class).get(), "李经理");
		assertEquals("发送成功", AppFlow.waitForToast("the request to be sent"));
		// the finished form goes, and with it its listener for the step chooser's answer
		leave.onDestroy();
		String recordId = leave.recordId;
		AppFlow.logInAs("13800000002", "123456");
		JSONObject row = todo(recordId);
		TaskFlow.post(ApiUrls.saveFlowUrl, "taskId", row.getString("taskId"), "variableValue", "back",
				"commtent", "请写明事由");

		Activity main = AppFlow.logInAs("13800000003", "123456");
		HomeActivity home = AppFlow.tab(main, 0, HomeActivity.class);
		SingleApprovedActivity record = openTodo(main, recordId);
		// the returned request's row comes from the approver who sent it back
		assertEquals("李经理,Android", ((TextView) AppFlow.shownRow(home.taskList, indexOf(home.taskData, recordId) + 1)
				.findViewById(R.id.txtv_secondtitle)).getText().toString());
		assertEquals("重新填写", record.auditButton.getText().toString());
		AppFlow.tap(record.auditLayout);
		final ApprovedReCommitActivity again = AppFlow.open(record, ApprovedReCommitActivity.class).get();
		AppFlow.waitUntil("the form filled in", new AppFlow.Condition() {
			@Override
			public boolean getAsBoolean() {
				return again.taskFields.size() == 6;
			}
		});
		assertEquals("回家", ((EditText) again.findViewById(1002)).getText().toString());
		AppFlow.type(again, 1002, "回家办理房产过户手续");
		// a photo taken shows beside the kept one, which its cell's delete takes away
		GridView photos = (GridView) again.findViewById(R.id.grv_images);
		String kept = ((JSONObject) photos.getAdapter().getItem(0)).getString("fpath");
		takePhoto(again);
		assertEquals(2, photos.getAdapter().getCount());
		String taken = new File(((JSONObject) photos.getAdapter().getItem(0)).getString("fpath")).getName();
		assertEquals(kept, ((JSONObject) photos.getAdapter().getItem(1)).getString("fpath"));
		AppFlow.tap(AppFlow.shownRow(photos, 1).findViewById(R.id.id_item_select));
		AppFlow.settle();
		assertEquals(1, photos.getAdapter().getCount());
		AppFlow.tap(again.sendButton);
		chooseReceiver(AppFlow.open(again, ProcessRunStepChooseUser.class).get(), "李经理");
		ReportFlow.waitForToast("保存 成功");

		JSONObject sent = record(recordId).getJSONArray("data").getJSONObject(0);
		assertEquals("审批中", sent.getString("status"));
		assertEquals("回家办理房产过户手续", sent.getJSONObject("filedValues").getString("reason"));
		String files = sent.getJSONArray("file").toString();
		assertTrue(files, files.contains(taken) && !files.contains(kept));
	}

	@Test
	public void keptFormIsDeletedFromItsScreen() throws Exception {
		Activity main = AppFlow.logInAs("13800000003", "123456");
		LeaveRequest leave = openLeaveForm(main);
		fillLeave(leave, "先存着，之后再提交");
		leave.onKeyDown(android.view.KeyEvent.KEYCODE_BACK, null);
		AppFlow.confirmLatestDialog();
		assertEquals("保存成功", AppFlow.waitForToast("the form to be kept"));

		JSONArray rows = TaskFlow.post(ApiUrls.myExecuteDataUrl).getJSONArray("data");
		JSONObject kept = null;
		for (int i = 0; i < rows.length(); i++) {
			JSONObject r = rows.getJSONObject(i);
			if (r.optInt("type") == 10 && "待提交".equals(r.optString("operate"))
					&& record(r.getString("recordId")).toString().contains("先存着，之后再提交")) {
				kept = r;
			}
		}
		assertNotNull("the kept form waits on the to-do list", kept);
		// the list shows it from the next start on
		SingleApprovedActivity record = openTodo(AppFlow.logInAs("13800000003", "123456"), kept.getString("recordId"));
		ShadowToast.reset();
		AppFlow.tap(record.deleteLayout);
		assertEquals("删除成功", AppFlow.waitForToast("the deletion"));
		assertEquals("false", record(kept.getString("recordId")).getString("success"));
	}

	/** Whether the notify list of the user logged in last has a row about the record. */
	private static boolean notified(String recordId) throws Exception {
		return TaskFlow.post(ApiUrls.myNotifyDataUrl, "currentPage", "1").getJSONArray("data").toString()
				.contains("\"recordId\":\"" + recordId + "\"");
	}

	@Test
	public void returnedRequestDeletedLeavesTheNotifiedPersonsList() throws Exception {
		String recordId = sendLeave("陪家人看病", "notifyJson", "[{\"userId\":\"u1\"}]");
		AppFlow.logInAs("13800000002", "123456");
		TaskFlow.post(ApiUrls.saveFlowUrl, "taskId", todo(recordId).getString("taskId"), "variableValue", "back",
				"commtent", "请补病历");
		AppFlow.logInAs("13800000001", "admin123");
		assertTrue(notified(recordId));

		SingleApprovedActivity record = openTodo(AppFlow.logInAs("13800000003", "123456"), recordId);
		AppFlow.tap(record, R.id.tv_zhihui);
		Show_Person notified = AppFlow.open(record, Show_Person.class).get();
		TaskFlow.waitForRow(notified.listView, R.id.txtv_personname, "王总");
		ShadowToast.reset();
		AppFlow.tap(record.deleteLayout);
		assertEquals("删除成功", AppFlow.waitForToast("the deletion"));
		AppFlow.logInAs("13800000001", "admin123");
		assertFalse(notified(recordId));
	}

	@Test
	public void replyOnARecordIsSentAndEmptyReplyRefused() throws Exception {
		final String recordId = sendLeave("婚假");
		Activity main = AppFlow.logInAs("13800000002", "123456");
		SingleApprovedActivity record = openSubordinates(main, recordId);
		AppFlow.tap(record.replyLayout);
		final approvedReplyActivity reply = AppFlow.open(record, approvedReplyActivity.class).get();
		assertEquals("请输入回复内容", TaskFlow.toastAfterTap(reply.sendButton, "the empty reply"));
		AppFlow.type(reply, R.id.edtv_sendinfo, "已收到，等人事确认");
		assertEquals("回复成功", TaskFlow.toastAfterTap(reply.sendButton, "the reply"));
		AppFlow.waitUntil("the reply screen to close", new AppFlow.Finishing(reply));
		JSONArray replies = TaskFlow.post(ApiUrls.findApprovalReplyUrl, "recordId", recordId).getJSONArray("data");
		assertEquals("已收到，等人事确认", replies.getJSONObject(0).getString("re_detail"));
		assertEquals("张三", replies.getJSONObject(0).getString("re_sendToUserName"));
	}

	@Test
	public void oldStepChooserNeedsAReceiverChosenFromTheStepsDepartments() throws Exception {
		AppFlow.logInAs("13800000003", "123456");
		JSONObject saved = TaskFlow.post(ApiUrls.saveCustomFormUrl, "formId", "form2", "recordId", "",
				"filedValueJson", new JSONObject().put("day", "2026-12-06").put("hours", 4).put("content", "盘点")
						.toString()).getJSONArray("data").getJSONObject(0);
		Activity main = AppFlow.logInAs("13800000003", "123456");
		final SendProcessChooseStep step = org.robolectric.Robolectric.buildActivity(SendProcessChooseStep.class,
				new Intent(main, SendProcessChooseStep.class).putExtra("roleIds", saved.getString("standId"))).setup().get();
		AppFlow.waitUntil("the steps", new AppFlow.Condition() {
			@Override
			public boolean getAsBoolean() {
				return step.destinations != null;
			}
		});
		assertEquals("提交部门审批", step.itemSpinner.getSelectedItem().toString());
		ShadowToast.reset();
		AppFlow.tap(step, R.id.btn_Choose);
		assertEquals("请选择流程步骤和接收人", AppFlow.waitForToast("no receiver"));

		AppFlow.tap(step.personEdit);
		Intent toTree = AppFlow.waitForStart(step, "the receivers");
		assertEquals("dept2", toTree.getStringExtra("roleIds"));
		ChooseDeptTree tree = org.robolectric.Robolectric.buildActivity(ChooseDeptTree.class, toTree).setup().get();
		View row = TaskFlow.waitForRow(tree.listView, R.id.txtv_personname, "李经理");
		AppFlow.tap(row.findViewById(R.id.rll_choose));
		TaskFlow.settle();
		AppFlow.tap(tree, R.id.btn_Choose);
		assertEquals(74, shadowOf(tree).getResultCode());
		shadowOf(step).receiveResult(toTree, 74, shadowOf(tree).getResultIntent());
		assertEquals("李经理", step.personEdit.getText().toString());
		AppFlow.tap(step, R.id.btn_Choose);
		assertEquals(75, shadowOf(step).getResultCode());
		assertEquals("OK", shadowOf(step).getResultIntent().getStringExtra("choose_state"));
		assertEquals("submit", shadowOf(step).getResultIntent().getStringExtra("variableValue"));
	}

	@Test
	public void oldStepChooserKeepsTheFixedReceiverOfTheSelectedStep() throws Exception {
		String recordId = sendLeave("探亲");
		Activity main = AppFlow.logInAs("13800000002", "123456");
		final SendProcessChooseStep step = org.robolectric.Robolectric.buildActivity(SendProcessChooseStep.class,
				new Intent(main, SendProcessChooseStep.class).putExtra("roleIds", todo(recordId).getString("taskId"))).setup().get();
		AppFlow.waitUntil("the step's receiver", new AppFlow.Condition() {
			@Override
			public boolean getAsBoolean() {
				return "王总".equals(step.personEdit.getText().toString());
			}
		});
		assertEquals("同意，报总经理审批", step.itemSpinner.getSelectedItem().toString());
		assertEquals("13800000001", com.ralritor.net.AppDataDao.queryReimbursePersons().getString(0, "account"));
	}

	@Test
	public void pushedRecordOpensWithTheActionItWaitsFor() throws Exception {
		String recordId = sendLeave("产检");
		TaskFlow.post(ApiUrls.replyForFromUrl, "recordId", recordId, "acceptUserId", "u2", "parentReplyId", "", "content", "能批吗");
		Activity main = AppFlow.logInAs("13800000002", "123456");
		JSONObject row = todo(recordId);
		Intent pushed = new Intent(main, com.gallemex.SingleApprovedActivity_Jpush.class).putExtra("OpenType", 0)
				.putExtra("recordId", recordId).putExtra("operate", row.getString("operate"))
				.putExtra("processInstanceId", row.getString("processInstanceId"))
				.putExtra("taskId", row.getString("taskId")).putExtra("definitionId", row.getString("definitionId"));
		final com.gallemex.SingleApprovedActivity_Jpush record = org.robolectric.Robolectric
				.buildActivity(com.gallemex.SingleApprovedActivity_Jpush.class, pushed).setup().get();
		AppFlow.waitUntil("the record", new AppFlow.Condition() {
			@Override
			public boolean getAsBoolean() {
				return shows(record.getWindow().getDecorView(), "产检");
			}
		});
		assertTrue(shows(record.getWindow().getDecorView(), "审核"));
		assertTrue(shows(record.getWindow().getDecorView(), "请假申请"));

		// the applicant's reply, answered from its row, goes on the record as an answer to it
		AppFlow.tap(record, R.id.rll_readinfo);
		AppFlow.tap(TaskFlow.waitForRow((ListView) record.findViewById(R.id.lv_communication_history),
				R.id.txtv_personname, "张三").findViewById(R.id.txtv_listask));
		Task_Reply reply = AppFlow.open(record, Task_Reply.class).get();
		AppFlow.type(reply, R.id.edtv_sendinfo, "可以");
		AppFlow.tap(reply, R.id.btn_send);
		AppFlow.waitUntil("the reply to close", new AppFlow.Finishing(reply));
		JSONArray replies = TaskFlow.post(ApiUrls.findApprovalReplyUrl, "recordId", recordId).getJSONArray("data");
		assertEquals(replies.getJSONObject(0).getString("re_id"), replies.getJSONObject(1).getString("re_parentReplyId"));
	}

	/** Whether the approval list of the scope shows the record to the user logged in last. */
	private static boolean listed(String url, String recordId, String... conditions) throws Exception {
		String[] form = new String[conditions.length + 2];
		form[0] = "pageNumber";
		form[1] = "1";
		System.arraycopy(conditions, 0, form, 2, conditions.length);
		return TaskFlow.post(url, form).getJSONArray("data").toString().contains("\"" + recordId + "\"");
	}

	@Test
	public void approvalListsFollowTheScopeAndTheConditions() throws Exception {
		String recordId = sendLeave("调休一天");
		assertTrue(listed(ApiUrls.queryMyTaskUrl, recordId));
		AppFlow.logInAs("13800000005", "123456");
		assertFalse(listed(ApiUrls.querySubuserTaskUrl, recordId));
		AppFlow.logInAs("13800000002", "123456");
		assertTrue(listed(ApiUrls.querySubuserTaskUrl, recordId));
		assertFalse(listed(ApiUrls.queryMyTaskUrl, recordId));
		assertFalse(listed(ApiUrls.queryMyDidTaskUrl, recordId));

		TaskFlow.post(ApiUrls.saveFlowUrl, "taskId", todo(recordId).getString("taskId"), "variableValue", "approve");
		assertTrue(listed(ApiUrls.queryMyDidTaskUrl, recordId));
		assertTrue(listed(ApiUrls.queryMyDidTaskUrl, recordId, "statusJson", "[{\"status\":\"2\"}]"));
		assertFalse(listed(ApiUrls.queryMyDidTaskUrl, recordId, "statusJson", "[{\"status\":\"1\"}]"));
		assertFalse(listed(ApiUrls.queryMyDidTaskUrl, recordId, "typeJson", "[{\"type\":\"fc3\"}]"));
		assertFalse(listed(ApiUrls.queryMyDidTaskUrl, recordId, "formName", "用车"));
		assertFalse(listed(ApiUrls.queryMyDidTaskUrl, recordId, "beginDate", "2000-01-01", "endDate", "2000-01-31"));
	}

	/** H4: a request linked to a project names it, and a reply sent with a file shows the file. */
	@Test
	public void recordNamesItsProjectAndAReplyShowsItsFile() throws Exception {
		String recordId = sendLeave("工地验收", "marjorctlJson", "{\"mjId\":\"mc1\",\"mjStepId\":\"sec12\"}");
		Activity main = AppFlow.logInAs("13800000002", "123456");
		final SingleApprovedActivity record = openSubordinates(main, recordId);
		assertEquals(View.VISIBLE, record.importantControlLayout.getVisibility());
		assertEquals("研发中心二期建设", record.importantControlName.getText().toString());

		AppFlow.tap(record.replyLayout);
		Intent toReply = AppFlow.waitForStart(record, "the reply screen");
		final approvedReplyActivity reply = org.robolectric.Robolectric.buildActivity(approvedReplyActivity.class, toReply)
				.setup().get();
		AppFlow.type(reply, R.id.edtv_sendinfo, "请补充验收单");
		AppFlow.pause();
		TaskFlow.attach("现场.jpg", reply.fileType);
		TaskFlow.attach("验收意见.pdf", reply.fileType);
		AppFlow.tap(reply.sendButton);
		// the reply is answered, then its file uploaded
		ReportFlow.waitForToast("上传成功");
		shadowOf(record).receiveResult(toReply, 300, new Intent().putExtra("SendState", "sendOK"));
		AppFlow.waitUntil("the replies", new AppFlow.Condition() {
			public boolean getAsBoolean() {
				return record.historyList.getAdapter() instanceof com.adapter.ReplyAdapter;
			}
		});
		View row = record.historyList.getAdapter().getView(0, null, record.historyList);
		assertEquals("附件：验收意见.pdf", TaskFormJobsTest.aloneInItsRow(row.findViewById(R.id.txtv_fujiannums)));
		// a reply without a position shows no position text
		assertFalse(AppFlow.shownRow(record.historyList, 0).findViewById(R.id.txtv_showpostion).isShown());
	}
}
