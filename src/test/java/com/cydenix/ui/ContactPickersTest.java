package com.cydenix.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.app.model.RecordModel;
import com.ralritor.AppFlow;
import com.ralritor.R;
import com.ralritor.ServerTestRunner;
import com.ralritor.net.AppDataDao;
import com.ralritor.net.ProcessDao;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/**
 * The address book and the pickers of people and departments that the other screens open, each
 * reached from the app's start or started with the extras its real caller passes, after a login
 * against the server stand-in.
 */
@RunWith(ServerTestRunner.class)
public class ContactPickersTest {

	/** Opens the screen with the extras (name, value, ...; an Integer value is put as an int). */
	private static <T extends Activity> T open(Class<T> screen, Object... extras) {
		Bundle bundle = new Bundle();
		for (int i = 0; i < extras.length; i += 2) {
			if (extras[i + 1] instanceof Integer) {
				bundle.putInt((String) extras[i], (Integer) extras[i + 1]);
			} else {
				bundle.putString((String) extras[i], (String) extras[i + 1]);
			}
		}
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen).putExtras(bundle);
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	private static ListView list(Activity screen, int id) {
		return (ListView) screen.findViewById(id);
	}

	private static int rows(ListView list) {
		return list.getAdapter() == null ? 0 : list.getAdapter().getCount();
	}

	private static void waitForRows(final ListView list, final int count) {
		AppFlow.waitUntil(count + " rows", new AppFlow.Condition() {
			@Override
			public boolean getAsBoolean() {
				return rows(list) == count;
			}
		});
	}

	/** Ticks the person of the name in a people list (the row's rll_choose). */
	private static void tick(Activity screen, int listId, String name) {
		View row = TaskFlow.waitForRow(list(screen, listId), R.id.txtv_personname, name);
		AppFlow.tap(row.findViewById(R.id.rll_choose));
		// the list reports the tick to the screen's handler
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The box of the person of the name in the screen's people list, once it shows. */
	private static CheckBox personBox(Activity screen, String name) {
		return (CheckBox) TaskFlow.waitForRow(list(screen, R.id.listv_chooseperson), R.id.txtv_personname, name)
				.findViewById(R.id.ckb_choose);
	}

	/**
	 * Ticks the person found by a search of the name's first letter; another search (the name) and
	 * the cleared search show that person ticked and the other unticked.
	 */
	private static void tickPersonAfterASearch(Activity screen, String name, String other) {
		personBox(screen, other);
		AppFlow.type(screen, R.id.edt_search, name.substring(0, 1));
		tick(screen, R.id.listv_chooseperson, name);
		AppFlow.type(screen, R.id.edt_search, name);
		assertTrue(name + " ticked", personBox(screen, name).isChecked());
		AppFlow.type(screen, R.id.edt_search, "");
		assertTrue(name + " ticked", personBox(screen, name).isChecked());
		assertFalse(other + " unticked", personBox(screen, other).isChecked());
	}

	/** The box of the person of the name in the screen's recent list, once it shows. */
	private static CheckBox recentBox(Activity screen, String name) {
		return (CheckBox) TaskFlow.waitForRow(list(screen, R.id.listv_nearchoose), R.id.chb_title, name)
				.findViewById(R.id.chb_title);
	}

	/** Taps the tab of the id and waits for its list to load. */
	private static void tab(Activity screen, int tabId) {
		AppFlow.tap(screen, tabId);
		waitForLoading(screen);
	}

	/** Waits until the screen's loading dialog has gone. */
	private static void waitForLoading(final Activity screen) {
		AppFlow.waitUntil("the loading to end", new AppFlow.Condition() {
			@Override
			public boolean getAsBoolean() {
				try {
					return !ReportFlow.loading(screen);
				} catch (Exception e) {
					throw new AssertionError(e);
				}
			}
		});
	}

	/** The department box of the name in a departments list, once it shows. */
	private static CheckBox deptBox(ListView list, String name) {
		return (CheckBox) TaskFlow.waitForRow(list, R.id.ckb_choose, name).findViewById(R.id.ckb_choose);
	}

	/** Ticks the department found by a search, clears the search and finds only that one ticked. */
	private static void tickDeptAfterASearch(Activity screen, ListView list, String search, String name) {
		deptBox(list, "财务部");
		AppFlow.type(screen, R.id.edt_searchD, search);
		AppFlow.tap(deptBox(list, name));
		shadowOf(Looper.getMainLooper()).idle();
		AppFlow.type(screen, R.id.edt_searchD, "");
		assertTrue(name + " ticked", deptBox(list, name).isChecked());
		assertFalse(deptBox(list, "财务部").isChecked());
	}

	private static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	@Test
	public void addressBookListsTheCompanyByDepartmentAndByNameAndOpensTheContactCard() {
		Activity main = AppFlow.logInAs("13800000002", "123456");
		ListView apps = (ListView) AppFlow.tab(main, 4, ApplyActivity.class).findViewById(R.id.listv_apply);
		AppFlow.tapItem(apps, 2);
		AddressList book = AppFlow.open(main, AddressList.class).get();

		AppFlow.tap(book, R.id.btn_choosedept);
		waitForRows(book.deptListView, 7);
		// the last row of a department has no bottom line above the next department's header
		int last = 0;
		while (((RecordModel) book.deptListView.getAdapter().getItem(last)).getRemark()
				.equals(((RecordModel) book.deptListView.getAdapter().getItem(last + 1)).getRemark())) {
			last++;
		}
		assertFalse(AppFlow.shownRow(book.deptListView, last).findViewById(R.id.txtv_linebottom).isShown());
		AppFlow.type(book, R.id.edt_searchD, "研发");
		assertEquals(2, rows(book.deptListView));
		View row = TaskFlow.waitForRow(book.deptListView, R.id.txtv_personname, "赵工(13800000004)");
		AppFlow.tap(row.findViewById(R.id.rll_callphone));
		Dialog card = ShadowDialog.getLatestDialog();
		assertTrue(card.isShowing());
		assertNotNull(card.getWindow().findViewById(R.id.txtv_call));
		assertEquals("发短信", ((TextView) card.getWindow().findViewById(R.id.txtv_sendinfo)).getText().toString());

		// the people fail to load once: the failure shows in the frame, and a tap on it loads them
		StubServer.start().failNext("/mobile/user/getUserFromName");
		AppFlow.tap(book, R.id.btn_chooseperson);
		AppFlow.waitUntil("the failure", new AppFlow.Shown(book.findViewById(R.id.frm_nodata_person)));
		assertEquals("加载失败", text(book, R.id.txtv_nodataTitle_person));
		AppFlow.tap(book, R.id.frm_nodata_person);
		waitForRows(book.personListView, 7);
		assertTrue(book.personListView.isShown());
		// sorted by the pinyin of the names: Li, Qian, Sun, Wang, Zhang, Zhao, Zhou
		assertEquals("李经理", ((RecordModel) book.personListView.getAdapter().getItem(0)).getOwnerName());
		assertEquals("周八", ((RecordModel) book.personListView.getAdapter().getItem(6)).getOwnerName());
		AppFlow.type(book, R.id.edt_searchP, "张");
		assertEquals(1, rows(book.personListView));
	}

	@Test
	public void notifyScopeIsPickedFromThePeopleAndHandedBack() throws Exception {
		// the task form's notify row opens it
		SendTask send = TaskFormJobsTest.openSendTask(AppFlow.logInAs("13800000002", "123456"));
		AppFlow.tap(send, R.id.rll_zhihuifw);
		Choose_Zhihui scope = AppFlow.open(send, Choose_Zhihui.class).get();
		AppFlow.tap(scope, R.id.btn_send);
		assertEquals("请选择知会范围", ShadowToast.getTextOfLatestToast());

		AppFlow.tap(scope, R.id.btn_chooseperson);
		waitForRows(scope.personListView, 7);
		AppFlow.type(scope, R.id.edt_searchP, "钱");
		assertEquals(1, rows(scope.personListView));
		tick(scope, R.id.listv_chooseperson, "钱七");
		assertEquals("已选择：1个部门，1个同事", text(scope, R.id.txtv_choosedetail));
		AppFlow.tap(scope, R.id.btn_choosedept);
		tickDeptAfterASearch(scope, scope.deptListView, "总经理", "总经理办公室");
		assertEquals("已选择：2个部门，2个同事", text(scope, R.id.txtv_choosedetail));

		AppFlow.tap(scope, R.id.btn_send);
		assertEquals(12, shadowOf(scope).getResultCode());
		assertEquals("OK", shadowOf(scope).getResultIntent().getStringExtra("chooseState"));
		assertEquals("u5", AppDataDao.queryZhihuiPersons().getString(0, "userid"));
	}

	@Test
	public void reviewerIsPickedFromTheDepartments() throws Exception {
		Activity main = AppFlow.logInAs("13800000003", "123456");
		// the week report form's reviewer row opens it
		SendReport form = ReportFlow.openReportForm(main, R.id.txtv_rpweek, SendReport.class);
		AppFlow.tap(form, R.id.rll_dianpingren);
		Receive_Person picker = AppFlow.open(form, Receive_Person.class).get();
		AppFlow.tap(picker, R.id.btn_send);
		assertEquals("请选择点评人", ShadowToast.getTextOfLatestToast());
		// a search typed on 最近, before the colleagues have loaded, leaves the picker open
		AppFlow.type(picker, R.id.edt_search, "李");
		AppFlow.type(picker, R.id.edt_search, "");

		AppFlow.tap(picker, R.id.btn_chooseperson);
		tick(picker, R.id.listv_chooseperson, "李经理");
		assertEquals("已选择：1人", text(picker, R.id.txtv_choosedetail));
		AppFlow.tap(picker, R.id.btn_send);
		assertEquals(0x43, shadowOf(picker).getResultCode());
		assertEquals("u2", shadowOf(picker).getResultIntent().getStringExtra("personID"));
	}

	@Test
	public void taskExecutorsArePickedAndListedAsChosen() throws Exception {
		// the task form's executor row opens it; a task sent to 张三 makes him a recent contact
		Activity main = AppFlow.logInAs("13800000002", "123456");
		TaskFlow.publish("整理样品间", "周五前", "u3");
		SendTask send = TaskFormJobsTest.openSendTask(main);
		AppFlow.tap(send, R.id.rll_zhixingren);
		Run_Person picker = AppFlow.open(send, Run_Person.class).get();
		// a search typed on 最近, before the colleagues have loaded, leaves the picker open
		AppFlow.type(picker, R.id.edt_search, "张");
		AppFlow.type(picker, R.id.edt_search, "");
		// the button hands the pick back to the form; it sends nothing
		assertEquals("确定", text(picker, R.id.btn_send));
		AppFlow.tap(picker, R.id.btn_send);
		assertEquals("请选择接收人", ShadowToast.getTextOfLatestToast());

		AppFlow.tap(picker, R.id.btn_chooseperson);
		tick(picker, R.id.listv_chooseperson, "张三");
		assertEquals("已选择：1人", text(picker, R.id.txtv_choosedetail));
		// each tab loads its list again, ticking the pick made on the other
		tab(picker, R.id.btn_nearchoose);
		assertTrue(recentBox(picker, "张三").isChecked());
		tab(picker, R.id.btn_chooseperson);
		assertTrue(personBox(picker, "张三").isChecked());
		AppFlow.tap(picker, R.id.txtv_choosedetail);
		Detail_Choose_runperson chosen = AppFlow.open(picker, Detail_Choose_runperson.class).get();
		assertEquals(1, rows(list(chosen, R.id.listv_choosedetail)));

		AppFlow.tap(picker, R.id.btn_send);
		assertEquals(67, shadowOf(picker).getResultCode());
		assertEquals("u3", shadowOf(picker).getResultIntent().getStringExtra("userid"));
	}

	@Test
	public void formFieldGetsAUserAndADepartment() throws Exception {
		Activity main = AppFlow.logInAs("13800000002", "123456");
		// the leave form's 工作交接人 field, at index 4 (its input has the id index + 999)
		LeaveRequest leave = ApprovalJobsTest.openLeaveForm(main);
		AppFlow.tap(leave, 1003);
		ProcessChooseUser users = AppFlow.open(leave, ProcessChooseUser.class).get();
		AppFlow.tap(users, R.id.btn_send);
		assertEquals("请选择工作交接人", ShadowToast.getTextOfLatestToast());
		AppFlow.tap(users, R.id.btn_chooseperson);
		tick(users, R.id.listv_chooseperson, "周八");
		AppFlow.tap(users, R.id.btn_send);
		assertEquals(10, shadowOf(users).getResultCode());
		assertEquals("u7", shadowOf(users).getResultIntent().getStringExtra("personID"));

		// the car form (the class 用车 of the title's menu), its 用车部门 field at index 2
		LeaveRequest car = ApprovalJobsTest.openCarForm(main);
		AppFlow.tap(car, 1001);
		ProcessChooseDept depts = AppFlow.open(car, ProcessChooseDept.class).get();
		AppFlow.tap(depts, R.id.btn_Choose);
		assertEquals("请选择部门", ShadowToast.getTextOfLatestToast());
		View row = TaskFlow.waitForRow(depts.deptListView, R.id.ckb_choose, "财务部");
		AppFlow.tap(row.findViewById(R.id.ckb_choose));
		shadowOf(Looper.getMainLooper()).idle();
		AppFlow.tap(depts, R.id.btn_Choose);
		assertEquals(11, shadowOf(depts).getResultCode());
		assertEquals("财务部", ProcessDao.findProcessDept(2).getString(0, "deptname"));
	}

	@Test
	public void nextStepReceiversComeFromTheStepsDepartmentsAndAreBroadcast() throws Exception {
		// 赵工's leave request goes to his department, the 研发部
		LeaveRequest leave = ApprovalJobsTest.openLeaveForm(AppFlow.logInAs("13800000004", "123456"));
		ApprovalJobsTest.fillLeave(leave, "外出培训");
		AppFlow.tap(leave.sendButton);
		ProcessRunStepChooseUser step = AppFlow.open(leave, ProcessRunStepChooseUser.class).get();
		waitForRows(step.deptListView, 2);
		AppFlow.tap(step, R.id.btn_Choose);
		assertEquals("请选择审批人", ShadowToast.getTextOfLatestToast());

		// ticked after a search, the tick stays on 钱七 when the search is cleared
		AppFlow.type(step, R.id.edt_searchD, "钱");
		tick(step, R.id.listv_choosedept, "钱七");
		AppFlow.type(step, R.id.edt_searchD, "");
		View other = TaskFlow.waitForRow(step.deptListView, R.id.txtv_personname, "赵工");
		assertFalse(((CheckBox) other.findViewById(R.id.ckb_choose)).isChecked());
		AppFlow.tap(step, R.id.btn_Choose);
		List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
		Intent result = sent.get(sent.size() - 1);
		assertEquals(leave.broadcastAction, result.getAction());
		assertNotNull(result.getStringExtra("taskId"));
		assertEquals(step.getIntent().getStringExtra("taskId"), result.getStringExtra("taskId"));
		assertEquals("u5", AppDataDao.queryReimbursePersons().getString(0, "userid"));
		AppFlow.waitUntil("the request to be sent", new AppFlow.Finishing(leave));
	}

	/** Apps > 审批, the scope from the title's menu, then 条件; returns the conditions screen. */
	private static Conditions_Process approvalConditions(Activity main, int scopeId) {
		ApprovedDetail approvals = ApprovalJobsTest.openApprovals(main, scopeId);
		AppFlow.tap(approvals, R.id.txtv_tiaojian);
		return AppFlow.open(approvals, Conditions_Process.class).get();
	}

	/**
	 * 已选择 lists the persons picked here, and a row's delete drops that one: back in the picker,
	 * the removed person shows unticked and the kept one ticked.
	 */
	private static void removeChosen(Activity picker, String removed, String kept) {
		AppFlow.tap(picker, R.id.txtv_choosedetail);
		Intent toChosen = shadowOf(picker).peekNextStartedActivity();
		Detail_Choose_runperson_Condition chosen = AppFlow.open(picker, Detail_Choose_runperson_Condition.class).get();
		View row = TaskFlow.waitForRow(list(chosen, R.id.listv_choosedetail), R.id.txtv_deptname, removed);
		AppFlow.tap(row.findViewById(R.id.rll_deletedept));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, rows(list(chosen, R.id.listv_choosedetail)));
		AppFlow.tap(chosen, R.id.imgbtn_mainback);
		shadowOf(picker).receiveResult(toChosen, shadowOf(chosen).getResultCode(), shadowOf(chosen).getResultIntent());
		assertFalse(removed + " unticked", personBox(picker, removed).isChecked());
		assertTrue(kept + " ticked", personBox(picker, kept).isChecked());
	}

	/** The condition row of the title shows its tick. */
	private static void assertTicked(Activity conditions, String title) {
		View row = TaskFlow.waitForRow(list(conditions, R.id.listv_cs_conditions), R.id.txtv_title, title);
		assertEquals(title + " is ticked", View.VISIBLE, row.findViewById(R.id.imgv_choose).getVisibility());
		assertTrue(title + "'s tick looks unlike its open arrow", AppFlow.colourOf(((android.widget.ImageView) row.findViewById(R.id.imgv_choose)).getDrawable())
				!= AppFlow.colourOf(((android.widget.ImageView) row.findViewById(R.id.imgv_open)).getDrawable()));
	}

	@Test
	public void applicantPickedAsAConditionTicksItsRow() throws Exception {
		Activity main = AppFlow.logInAs("13800000002", "123456");
		// a task sent to 张三 makes him a recent contact
		TaskFlow.publish("核对样品清单", "周五前", "u3");
		Conditions_Process conditions = approvalConditions(main, R.id.txtv_approved_mydeal);
		TaskFlow.tapRow(list(conditions, R.id.listv_cs_conditions), "按申请人");
		Intent toPeople = AppFlow.waitForStart(conditions, "the people picker");
		ConditionPersonOfProcess picker = Robolectric.buildActivity(ConditionPersonOfProcess.class, toPeople).setup().get();
		AppFlow.tap(picker, R.id.btn_chooseperson);
		tickPersonAfterASearch(picker, "孙会计", "张三");
		assertEquals("已选择：1人", text(picker, R.id.txtv_choosedetail));
		// each tab loads its list again, ticking the picks made on either
		tab(picker, R.id.btn_nearchoose);
		AppFlow.tap(recentBox(picker, "张三"));
		shadowOf(Looper.getMainLooper()).idle();
		tab(picker, R.id.btn_chooseperson);
		assertTrue(personBox(picker, "孙会计").isChecked());
		assertTrue(personBox(picker, "张三").isChecked());
		tab(picker, R.id.btn_nearchoose);
		assertTrue(recentBox(picker, "张三").isChecked());
		assertEquals("已选择：2人", text(picker, R.id.txtv_choosedetail));
		AppFlow.tap(picker, R.id.btn_send);
		assertEquals("u6", AppDataDao.querySmartConditionsByType("2").getString(0, "scid"));
		shadowOf(conditions).receiveResult(toPeople, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
		assertTicked(conditions, "按申请人");
	}

	@Test
	public void departmentPickedAsAConditionAfterASearchTicksItsRow() throws Exception {
		Activity main = AppFlow.logInAs("13800000002", "123456");
		Conditions_Process conditions = approvalConditions(main, R.id.txtv_approved_mydeal);
		TaskFlow.tapRow(list(conditions, R.id.listv_cs_conditions), "按部门");
		Intent toDepts = AppFlow.waitForStart(conditions, "the departments picker");
		ChooseByDept picker = Robolectric.buildActivity(ChooseByDept.class, toDepts).setup().get();
		AppFlow.settle();
		assertEquals("下拉刷新", CentreJobsTest.pullDown(picker.deptList));
		tickDeptAfterASearch(picker, picker.deptList, "总经理", "总经理办公室");
		AppFlow.tap(picker, R.id.btn_Choose);
		assertEquals(1, AppDataDao.querySmartConditionsByType("1").getCount());
		shadowOf(conditions).receiveResult(toDepts, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
		assertTicked(conditions, "按部门");
	}

	@Test
	public void approverRemovedFromTheChosenListLeavesTheOtherAsTheCondition() {
		Activity main = AppFlow.logInAs("13800000002", "123456");
		Conditions_Process conditions = approvalConditions(main, R.id.txtv_approved_myhand);
		TaskFlow.tapRow(list(conditions, R.id.listv_cs_conditions), "按审批人");
		Intent toPeople = AppFlow.waitForStart(conditions, "the people picker");
		ConditionPersonOfProcess picker = Robolectric.buildActivity(ConditionPersonOfProcess.class, toPeople).setup().get();
		AppFlow.tap(picker, R.id.btn_chooseperson);
		tick(picker, R.id.listv_chooseperson, "孙会计");
		tick(picker, R.id.listv_chooseperson, "张三");
		removeChosen(picker, "张三", "孙会计");
		assertEquals("已选择：1人", text(picker, R.id.txtv_choosedetail));
		AppFlow.tap(picker, R.id.btn_send);
		assertEquals(1, AppDataDao.querySmartConditionsByType("5").getCount());
		assertEquals("u6", AppDataDao.querySmartConditionsByType("5").getString(0, "scid"));
	}

	@Test
	public void ownDepartmentBoxPicksTheSubordinatesAsAConditionAndTicksItsRow() {
		Activity main = AppFlow.logInAs("13800000002", "123456");
		Conditions_Process conditions = approvalConditions(main, R.id.txtv_approved_llevel);
		TaskFlow.tapRow(list(conditions, R.id.listv_cs_conditions), "按申请人");
		Intent toPeople = AppFlow.waitForStart(conditions, "the subordinates picker");
		final ConditionLLPersonOfProcess picker = Robolectric.buildActivity(ConditionLLPersonOfProcess.class, toPeople)
				.setup().get();
		// the recent subordinates come first; 选择人员 then shows the subordinates with the box
		AppFlow.waitUntil("the recent subordinates", new AppFlow.Condition() {
			@Override
			public boolean getAsBoolean() {
				return picker.nearListView.getAdapter() != null || picker.nodataNearLayout.getVisibility() == View.VISIBLE;
			}
		});
		AppFlow.tap(picker, R.id.btn_chooseperson);
		TaskFlow.waitForRow(picker.personListView, R.id.txtv_personname, "张三");
		// 销售部: 李经理 and 张三
		AppFlow.tap(picker.myDeptCheckBox);
		TaskFlow.waitForText(picker, R.id.txtv_choosedetail, "已选择：2人");
		assertTrue(picker.myDeptCheckBox.isChecked());
		AppFlow.tap(picker, R.id.btn_send);
		shadowOf(conditions).receiveResult(toPeople, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
		assertTicked(conditions, "按申请人");
	}

	@Test
	public void subordinatePickedAsAKeyControlConditionAfterASearchKeepsItsTick() throws Exception {
		// apps > 重点管控 as 王总, 下属的管控 > 条件 > 按负责人: the picks are conditions of type 6
		Activity main = AppFlow.logInAs("13800000001", "admin123");
		AppFlow.tapItem(list(AppFlow.tab(main, 4, ApplyActivity.class), R.id.listv_apply), 6);
		ImportentControlActivity projects = AppFlow.open(main, ImportentControlActivity.class).get();
		waitForLoading(projects);
		AppFlow.tap(projects.titleView);
		AppFlow.tap(projects.menuPopup.getContentView().findViewById(R.id.rll_importent_control_subordinate));
		waitForLoading(projects);
		AppFlow.tap(projects, R.id.txtv_tiaojian);
		ImportentConrolConditionsAty conditions = AppFlow.open(projects, ImportentConrolConditionsAty.class).get();
		TaskFlow.tapRow(list(conditions, R.id.listv_cs_conditions), "按负责人");
		ConditionLLPersonOfProcess picker = AppFlow.open(conditions, ConditionLLPersonOfProcess.class).get();
		waitForLoading(picker);
		AppFlow.tap(picker, R.id.btn_chooseperson);
		tickPersonAfterASearch(picker, "赵工", "钱七");
		assertEquals("已选择：1人", text(picker, R.id.txtv_choosedetail));
		assertEquals("u4", AppDataDao.querySmartConditionsByType("6").getString(0, "scid"));
		// each tab loads its list again, ticking the picks made on the other
		tab(picker, R.id.btn_nearchoose);
		assertTrue(recentBox(picker, "赵工").isChecked());
		AppFlow.tap(recentBox(picker, "钱七"));
		shadowOf(Looper.getMainLooper()).idle();
		tab(picker, R.id.btn_chooseperson);
		assertTrue(personBox(picker, "钱七").isChecked());
		assertEquals("已选择：2人", text(picker, R.id.txtv_choosedetail));
		// 赵工 ticked and unticked as a participant stays a responsible one: the list keeps the project he leads
		AppFlow.tap(picker, R.id.btn_send);
		shadowOf(conditions).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
		TaskFlow.tapRow(list(conditions, R.id.listv_cs_conditions), "按参与人");
		picker = AppFlow.open(conditions, ConditionLLPersonOfProcess.class).get();
		waitForLoading(picker);
		AppFlow.tap(picker, R.id.btn_chooseperson);
		tick(picker, R.id.listv_chooseperson, "钱七");
		tick(picker, R.id.listv_chooseperson, "赵工");
		tick(picker, R.id.listv_chooseperson, "赵工");
		AppFlow.tap(picker, R.id.btn_send);
		shadowOf(conditions).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
		AppFlow.tap(conditions, R.id.btn_ok);
		shadowOf(projects).receiveResult(conditions.getIntent(), shadowOf(conditions).getResultCode(), shadowOf(conditions).getResultIntent());
		waitForLoading(projects);
		assertNotNull("the projects he leads", projects.dataArray);
		assertEquals(1, projects.dataArray.length());
		assertEquals("研发中心二期建设", projects.dataArray.getJSONObject(0).getString("mcName"));
	}

	/** [Tasks] as 王总, the scope of the id from the title's menu, 条件 > 按执行人: the picker on its people tab. */
	private static <T extends Activity> T executorPicker(Activity main, int scopeId, Class<T> screen) {
		TaskActivity tasks = AppFlow.tab(main, 2, TaskActivity.class);
		waitForLoading(tasks);
		AppFlow.tap(tasks.mainTitle);
		AppFlow.tap(tasks.optionPopup3.getContentView().findViewById(scopeId));
		waitForLoading(tasks);
		AppFlow.tap(tasks, R.id.txtv_tiaojian);
		Choose_Conditions conditions = AppFlow.open(main, Choose_Conditions.class).get();
		TaskFlow.tapRow(list(conditions, R.id.listv_cs_conditions), "按执行人");
		T picker = AppFlow.open(conditions, screen).get();
		waitForLoading(picker);
		AppFlow.tap(picker, R.id.btn_chooseperson);
		return picker;
	}

	@Test
	public void taskExecutorsPickedAsConditionsAfterASearchKeepTheirTicks() throws Exception {
		Activity main = AppFlow.logInAs("13800000001", "admin123");
		// a task sent to 张三 makes him a recent contact
		TaskFlow.publish("清点展会物料", "周五前", "u3");
		ChooseByRunPerson anyone = executorPicker(main, R.id.txtv_mysendtask, ChooseByRunPerson.class);
		tickPersonAfterASearch(anyone, "孙会计", "张三");
		tick(anyone, R.id.listv_chooseperson, "张三");
		removeChosen(anyone, "张三", "孙会计");
		assertEquals("已选择：1人", text(anyone, R.id.txtv_choosedetail));
		// a tick on 同事 shows on 最近, and an untick there on 同事
		tick(anyone, R.id.listv_chooseperson, "张三");
		tab(anyone, R.id.btn_nearchoose);
		AppFlow.tap(recentBox(anyone, "张三"));
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(recentBox(anyone, "张三").isChecked());
		AppFlow.tap(anyone, R.id.btn_chooseperson);
		assertFalse(personBox(anyone, "张三").isChecked());
		assertEquals("已选择：1人", text(anyone, R.id.txtv_choosedetail));
		ChooseByLLPerson subordinates = executorPicker(main, R.id.txtv_lleveltask, ChooseByLLPerson.class);
		tickPersonAfterASearch(subordinates, "孙会计", "张三");
		assertEquals("已选择：1人", text(subordinates, R.id.txtv_choosedetail));
	}

	@Test
	public void subordinatePickerShowsThatItsPeopleFailedToLoad() throws Exception {
		Activity main = AppFlow.logInAs("13800000001", "admin123");
		StubServer.start().failNext("/mobile/user/getSubordinate");
		ChooseByLLPerson subordinates = executorPicker(main, R.id.txtv_lleveltask, ChooseByLLPerson.class);
		AppFlow.waitUntil("the failure panel", new AppFlow.Shown(subordinates.noDataPersonFrame));
		assertEquals("加载失败", text(subordinates, R.id.txtv_nodataTitle_person));
		assertFalse(subordinates.personListView.isShown());
	}

	@Test
	public void subordinateConditionOfSomeoneWithoutSubordinatesFindsNobody() {
		AppFlow.logInAs("13800000003", "123456");
		ConditionLLPersonOfProcess picker = open(ConditionLLPersonOfProcess.class, "LoadType", 0, "scType", 2,
				"mainTitle", "申请人");
		AppFlow.tap(picker, R.id.btn_chooseperson);
		assertEquals("未找到相应的人员", AppFlow.waitForToast("the subordinates' answer"));
	}

	@Test
	public void notifyScopeShowsThePeopleOfItsDepartmentsAndItsPeople() {
		// apps > 重点管控 > 研发中心二期建设, whose notify scope is the 研发部 and 李经理
		ImptControlDetail project = KeyControlJobsTest.openOverview();
		AppFlow.waitUntil("the notify scope", new AppFlow.Shown(project.findViewById(R.id.rll_notifys)));
		AppFlow.tap(project, R.id.rll_notifys);
		Show_Person shown = AppFlow.open(project, Show_Person.class).get();
		waitForRows(shown.listView, 3);
		AppFlow.type(shown, R.id.edt_search, "赵");
		assertEquals(1, rows(shown.listView));
		assertEquals("知会范围", text(shown, R.id.txtv_maintitle));
	}

	@Test
	public void approverIsPickedFromThePeople() {
		AppFlow.logInAs("13800000003", "123456");
		AppDataDao.clearReceivePerson();
		Approver_Activity picker = open(Approver_Activity.class, "title", "审批人", "type", "9");
		AppFlow.tap(picker, R.id.btn_send);
		assertEquals("请选择审批人", ShadowToast.getTextOfLatestToast());
		AppFlow.tap(picker, R.id.btn_chooseperson);
		tick(picker, R.id.listv_chooseperson, "王总");
		AppFlow.tap(picker, R.id.btn_send);
		assertEquals(88, shadowOf(picker).getResultCode());
		// the approver picker names people by their account
		assertEquals("13800000001", shadowOf(picker).getResultIntent().getStringExtra("choose_person"));
	}
}
