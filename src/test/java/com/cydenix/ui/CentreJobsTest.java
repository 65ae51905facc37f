package com.cydenix.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.galvotec.AesKeyHolder;
import com.galvotec.AesUtil;
import com.qcremote.DefaultApplication;
import com.ralritor.AppFlow;
import com.ralritor.R;
import com.ralritor.ServerTestRunner;
import com.ralritor.net.ApiUrls;
import com.ralritor.net.AppDataDao;

import java.io.File;
import java.nio.file.Files;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowEnvironment;

import stubserver.StubServer;

/** Area R: the user's own centre, the settings and the company admin screens. */
@RunWith(ServerTestRunner.class)
public class CentreJobsTest {

	/** [Me]: touching the head photo of a tab screen opens My_Center for the main screen. */
	static My_Center openCentre(Activity main) {
		HomeActivity home = AppFlow.tab(main, 0, HomeActivity.class);
		AppFlow.touch(home.findViewById(R.id.imgv_headimg));
		My_Center centre = AppFlow.open(main, My_Center.class).get();
		// the finger going down and coming up each open it
		while (shadowOf(main).getNextStartedActivity() != null) {
		}
		return centre;
	}

	/** My centre's drafts: the draft of the text opened in its form. */
	static <T extends Activity> T openDraft(Activity main, String text, Class<T> form) {
		My_Center centre = openCentre(main);
		AppFlow.tap(centre, R.id.rll_mydraft);
		Draft_Center drafts = AppFlow.open(centre, Draft_Center.class).get();
		AppFlow.tapRow(drafts.listView, TaskFlow.waitForRow(drafts.listView, R.id.txtv_contents, text));
		return AppFlow.open(drafts, form).get();
	}

	/** My info, opened from my centre once its profile has loaded. */
	static My_Info openMyInfo(final My_Center centre) {
		AppFlow.waitUntil("the profile to load", new AppFlow.Condition() {
			@Override
			public boolean getAsBoolean() {
				return centre.userInfo != null;
			}
		});
		AppFlow.tap(centre, R.id.rll_mydata);
		return AppFlow.open(centre, My_Info.class).get();
	}


	static String text(Activity screen, int viewId) {
		return ((TextView) screen.findViewById(viewId)).getText().toString();
	}

	/** R1: my centre shows my name and how complete my profile is. */
	@Test
	public void myCentreShowsProfileAndCounts() throws Exception {
		Activity main = AppFlow.logInAs("13800000002", "123456");
		final My_Center centre = openCentre(main);
		AppFlow.waitUntil("the profile to load", new AppFlow.Condition() {
			@Override
			public boolean getAsBoolean() {
				return centre.userInfo != null;
			}
		});
		assertEquals("李经理", text(centre, R.id.txtv_mydata));
		assertEquals(centre.findViewById(R.id.rll_loginacount), centre.findViewById(R.id.txtv_loginphone).getParent());
		assertTrue(text(centre, R.id.txtv_finishpfc).startsWith("(完善度"));
	}

	/** R5: a reply to my task shows in my message centre; tapping it marks it read and opens the task. */
	@Test
	public void replyToMyTaskShowsInMessageCentre() throws Exception {
		String title = "消息中心任务" + System.nanoTime();
		AppFlow.logInAs("13800000002", "123456");
		String taskId = TaskFlow.publish(title, "内容", "u3");
		AppFlow.logInAs("13800000003", "123456");
		JSONObject answer = TaskFlow.post(ApiUrls.replyForTaskUrl, "taskId", taskId, "content", "收到，马上办",
				"acceptUserId", "u2", "parentReplyId", "");
		assertEquals(answer.toString(), "true", answer.getString("success"));

		Activity main = AppFlow.logInAs("13800000002", "123456");
		My_Center centre = openCentre(main);
		AppFlow.waitUntil("the message count", new AppFlow.Condition() {
			@Override
			public boolean getAsBoolean() {
				return centre.newsCount > 0;
			}
		});
		// the count stands in the row of the messages
		assertEquals(centre.findViewById(R.id.rll_myinfo), centre.findViewById(R.id.txtv_myinfonums).getParent());
		AppFlow.tap(centre, R.id.rll_myinfo);
		final News_Center news = AppFlow.open(centre, News_Center.class).get();
		final ListView list = news.listView;
		View row = TaskFlow.waitForRow(list, R.id.txtv_maintitle, title);
		assertEquals("收到，马上办", ((TextView) row.findViewById(R.id.txtv_contents)).getText().toString());
		AppFlow.tapRow(list, row);
		Intent opened = AppFlow.waitForStart(news, "the task to open");
		assertEquals(TaskDetailMain.class.getName(), opened.getComponent().getClassName());
		assertEquals(taskId, opened.getStringExtra("taskId"));
		AppFlow.waitUntil("the message to be marked read", new AppFlow.Condition() {
			@Override
			public boolean getAsBoolean() {
				return message(title).optBoolean("read");
			}
		});
	}

	/** The user's message about the item of that title, as the message list has it. */
	private static JSONObject message(String title) {
		try {
			org.json.JSONArray rows = TaskFlow.post(ApiUrls.newsListUrl, "currentPage", "1").getJSONArray("data");
			for (int i = 0; i < rows.length(); i++) {
				if (title.equals(rows.getJSONObject(i).getString("objectTitle"))) {
					return rows.getJSONObject(i);
				}
			}
			throw new AssertionError("no message about " + title);
		} catch (org.json.JSONException e) {
			throw new AssertionError(e);
		}
	}

	/** R11: logging out asks first, then stops push, clears the auto-login and opens the login. */
	@Test
	public void logoutAsksThenOpensLogin() throws Exception {
		Activity main = AppFlow.logInAs("13800000002", "123456");
		My_Center centre = openCentre(main);
		AppFlow.tap(centre, R.id.btn_logout);
		android.app.Dialog dialog = AppFlow.waitForDialog("the logout to be confirmed");
		assertNotNull(dialog);
		AppFlow.confirmLatestDialog();
		Intent login = AppFlow.waitForStart(centre, "the login to open");
		assertEquals(Login.class.getName(), login.getComponent().getClassName());
		assertEquals("0", DefaultApplication.readString("User_Info", "autologin"));
		assertTrue(centre.isFinishing());
		Activity loginScreen = Robolectric.buildActivity(Login.class, login).setup().get();
		assertEquals("", text(loginScreen, R.id.edtv_userpwd));
	}

	/** [Me] > company > company detail, as the admin (u1, logged in last) reaches it. */
	static CompanyDetail openCompany(Activity main) {
		My_Center centre = openCentre(main);
		AppFlow.tap(centre, R.id.rll_companyset);
		CompanySet set = AppFlow.open(centre, CompanySet.class).get();
		AppFlow.tap(set, R.id.rll_opencmpdtl);
		final CompanyDetail detail = AppFlow.open(set, CompanyDetail.class).get();
		AppFlow.waitUntil("the departments to load", new AppFlow.Condition() {
			@Override
			public boolean getAsBoolean() {
				return detail.deptList != null;
			}
		});
		return detail;
	}

	/** Pulls the list down as a person does until it refreshes; returns its header's text once the reload is over. */
	static String pullDown(ListView list) throws InterruptedException {
		long t = android.os.SystemClock.uptimeMillis();
		AppFlow.assertReachable(list);
		for (int i = 0; i <= 10; i++) {
			int action = i == 0 ? android.view.MotionEvent.ACTION_DOWN : i == 10 ? android.view.MotionEvent.ACTION_UP : android.view.MotionEvent.ACTION_MOVE;
			list.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + i * 20, action, 100, 50 + i * 50, 0));
		}
		AppFlow.settle();
		return ((TextView) ((android.view.ViewGroup) list.getChildAt(0)).getChildAt(0)).getText().toString();
	}

	/** A new top department of the admin's company (u1 logged in last); returns its name. */
	static String newDept() throws Exception {
		String name = "部门" + System.nanoTime();
		JSONObject answer = TaskFlow.post(ApiUrls.addDeptUrl, "deptName", name, "odr", "90", "parentId", "");
		assertEquals(answer.toString(), "true", answer.getString("success"));
		return name;
	}

	/** Taps the department's row in the company detail and opens its screen. */
	static DeptDetailActivity openDept(CompanyDetail company, String name) {
		View row = TaskFlow.waitForRow(company.listView, R.id.txtv_deptName, name);
		AppFlow.tapRow(company.listView, row);
		final DeptDetailActivity dept = AppFlow.open(company, DeptDetailActivity.class).get();
		AppFlow.waitUntil("the department to load", new AppFlow.Condition() {
			@Override
			public boolean getAsBoolean() {
				return dept.currentDept != null;
			}
		});
		return dept;
	}

	/** R12: the admin renames the company (and names it back) and adds a department. */
	@Test
	public void companyRenameAndAddDepartment() throws Exception {
		Activity main = AppFlow.logInAs("13800000001", "admin123");
		final CompanyDetail company = openCompany(main);
		final String seedName = company.selectedName;
		assertEquals(seedName, text(company, R.id.txtv_cmptitle));
		try {
			AppFlow.tap(company, R.id.txtv_deptModify);
			AppFlow.tap(company.menuDialog.findViewById(R.id.tv_modify_company_name));
			company.companyNameEdit.setText("新名字科技");
			AppFlow.tap(company.modifyNameDialog.findViewById(R.id.tv_modify_company_name_OK));
			AppFlow.waitUntil("the new name to show", new AppFlow.TextIs(company, R.id.txtv_cmptitle, "新名字科技"));
		} finally {
			company.companyNameEdit.setText(seedName);
			AppFlow.tap(company.modifyNameDialog.findViewById(R.id.tv_modify_company_name_OK));
			AppFlow.waitUntil("the name to be back", new AppFlow.TextIs(company, R.id.txtv_cmptitle, seedName));
		}
		String name = "新部门" + System.nanoTime();
		AppFlow.tap(company, R.id.txtv_deptModify);
		AppFlow.tap(company.menuDialog.findViewById(R.id.tv_add_dept));
		company.deptNameEdit.setText(name);
		company.deptOrderEdit.setText("95");
		AppFlow.tap(company.addDeptDialog.findViewById(R.id.tv_add_dept_OK));
		ReportFlow.waitForToast("添加成功");
		TaskFlow.waitForRow(company.listView, R.id.txtv_deptName, name);
		assertEquals("下拉刷新", pullDown(company.listView));
	}

	/** R13: the admin renames a department, adds a child department and deletes it. */
	@Test
	public void manageDepartment() throws Exception {
		Activity main = AppFlow.logInAs("13800000001", "admin123");
		String name = newDept();
		final DeptDetailActivity dept = openDept(openCompany(main), name);
		assertEquals(name, text(dept, R.id.tv_dept_name));

		AppFlow.tap(dept, R.id.txtv_modify);
		AppFlow.tap(dept.modifyDeptMenuDialog.findViewById(R.id.tv_modify_dept));
		AppFlow.waitUntil("the order to load", new AppFlow.TextIs(dept.modifyDeptOrderEdit, "90"));
		dept.modifyDeptNameEdit.setText("");
		AppFlow.tap(dept.modifyDeptDialog.findViewById(R.id.tv_modify_dept_OK));
		ReportFlow.waitForToast("请输入部门名称");
		final String renamed = name + "改";
		dept.modifyDeptNameEdit.setText(renamed);
		AppFlow.tap(dept.modifyDeptDialog.findViewById(R.id.tv_modify_dept_OK));
		AppFlow.waitUntil("the new name to show", new AppFlow.TextIs(dept, R.id.tv_dept_name, renamed));

		final String child = "子部门" + System.nanoTime();
		AppFlow.tap(dept, R.id.txtv_modify);
		AppFlow.tap(dept.modifyDeptMenuDialog.findViewById(R.id.tv_add_child_dept));
		dept.addChildNameEdit.setText(child);
		AppFlow.tap(dept.addChildDeptDialog.findViewById(R.id.tv_add_dept_OK));
		View row = TaskFlow.waitForRow(dept.childDeptList, R.id.txtv_deptName, child);
		AppFlow.tapRow(dept.childDeptList, row);
		AppFlow.waitUntil("the child to open", new AppFlow.Condition() {
			@Override
			public boolean getAsBoolean() {
				return (renamed + "》" + child).equals(text(dept, R.id.tv_dept_name));
			}
		});

		AppFlow.tap(dept, R.id.txtv_modify);
		AppFlow.tap(dept.modifyDeptMenuDialog.findViewById(R.id.tv_delete_dept));
		AppFlow.tap(dept.deleteDeptDialog.findViewById(R.id.tv_delete_dept_OK));
		AppFlow.waitUntil("the parent to show again", new AppFlow.TextIs(dept, R.id.tv_dept_name, renamed));
		AppFlow.waitUntil("the child to be gone", new AppFlow.Condition() {
			@Override
			public boolean getAsBoolean() {
				return dept.childDeptList.getVisibility() == View.GONE;
			}
		});
	}

	/** R14, R15 and R13's removal: the admin adds a staff member, changes the name, then removes the member. */
	@Test
	public void addAndEditStaffMember() throws Exception {
		Activity main = AppFlow.logInAs("13800000001", "admin123");
		String name = newDept();
		final DeptDetailActivity dept = openDept(openCompany(main), name);
		AppFlow.tap(dept, R.id.txtv_modify);
		AppFlow.tap(dept.modifyDeptMenuDialog.findViewById(R.id.tv_add_member));
		AddMemeberActivity add = AppFlow.open(dept, AddMemeberActivity.class).get();
		assertEquals("添加成员", text(add, R.id.txtv_maintitle));
		// the form starts showing the sex it sends when none is picked
		assertTrue(((android.widget.RadioButton) add.findViewById(R.id.rb_women)).isChecked());
		AppFlow.tap(add, R.id.tv_comit);
		ReportFlow.waitForToast("请输入员工姓名");
		String phone = "139" + String.valueOf(System.nanoTime()).substring(0, 8);
		AppFlow.type(add, R.id.et_add_member_name, "新同事");
		AppFlow.type(add, R.id.et_add_member_phone, phone);
		AppFlow.type(add, R.id.et_add_member_password, "abc123");
		AppFlow.tap(add, R.id.rb_men);
		AppFlow.tap(add, R.id.tv_comit);
		AppFlow.waitUntil("the member to be added", new AppFlow.Finishing(add));
		dept.onActivityResult(123, Activity.RESULT_CANCELED, null);
		View row = TaskFlow.waitForRow(dept.deptMembersList, R.id.tv_name, "新同事");

		AppFlow.tapRow(dept.deptMembersList, row);
		AppFlow.tap(dept.memberMenuDialog.findViewById(R.id.tv_modify_member));
		final ModifyMemberActivity edit = AppFlow.open(dept, ModifyMemberActivity.class).get();
		assertEquals("修改成员", text(edit, R.id.txtv_maintitle));
		AppFlow.waitUntil("the member to load", new AppFlow.TextIs(edit.phoneEdit, phone));
		assertEquals("新同事", edit.nameEdit.getText().toString());
		assertTrue(edit.menRadio.isChecked());
		assertEquals("姓名", TaskFormJobsTest.labelBeside(edit.nameEdit));
		assertEquals("手机号", TaskFormJobsTest.labelBeside(edit.phoneEdit));
		edit.nameEdit.setText("老同事");
		AppFlow.tap(edit, R.id.tv_comit);
		AppFlow.waitUntil("the member to be saved", new AppFlow.Finishing(edit));
		dept.onActivityResult(321, Activity.RESULT_CANCELED, null);
		row = TaskFlow.waitForRow(dept.deptMembersList, R.id.tv_name, "老同事");

		AppFlow.tapRow(dept.deptMembersList, row);
		AppFlow.tap(dept.memberMenuDialog.findViewById(R.id.tv_delete_member));
		AppFlow.tap(dept.deleteUserDialog.findViewById(R.id.tv_delete_user_OK));
		AppFlow.waitUntil("the member to be removed", new AppFlow.Condition() {
			@Override
			public boolean getAsBoolean() {
				return dept.deptMembersList.getVisibility() == View.GONE;
			}
		});
	}

	/** R13 (修改上级): the member the menu was opened for gets the superior picked; the admin keeps theirs. */
	@Test
	public void memberGetsTheSuperiorPicked() throws Exception {
		String[] member = newMember();
		Activity main = AppFlow.logInAs("13800000001", "admin123");
		String adminSuperior = profile().optString("upuserId");
		final DeptDetailActivity dept = openDept(openCompany(main), member[1]);
		View row = TaskFlow.waitForRow(dept.deptMembersList, R.id.tv_name, "新员工");
		AppFlow.tapRow(dept.deptMembersList, row);
		AppFlow.tap(dept.memberMenuDialog.findViewById(R.id.tv_modify_upper));
		Intent toPicker = AppFlow.waitForStart(dept, "the colleagues to open");
		// leaving the picker with no pick (its back answers the empty pick) moves no one
		Mycenter_ChooseColleague left = Robolectric.buildActivity(Mycenter_ChooseColleague.class, toPicker).setup().get();
		TaskFlow.waitForRow(left.listView, R.id.txtv_personname, "李经理");
		AppFlow.tap(left, R.id.imgbtn_mainback);
		shadowOf(dept).receiveResult(toPicker, shadowOf(left).getResultCode(), shadowOf(left).getResultIntent());
		assertFalse("no move is asked", ReportFlow.loading(dept));
		final Mycenter_ChooseColleague picker = Robolectric.buildActivity(Mycenter_ChooseColleague.class, toPicker).setup().get();
		TaskFlow.waitForRow(picker.listView, R.id.txtv_personname, "李经理");
		AppFlow.type(picker, R.id.edt_searchP, "李经理");
		AppFlow.tap(TaskFlow.waitForRow(picker.listView, R.id.txtv_personname, "李经理").findViewById(R.id.ckb_choose));
		AppFlow.waitUntil("the pick", new AppFlow.Condition() {
			public boolean getAsBoolean() {
				return "u2".equals(picker.selectedUserId);
			}
		});
		// another search and the cleared one tick the picked colleague only, wherever the rows stand
		AppFlow.type(picker, R.id.edt_searchP, "赵工");
		assertFalse(((CheckBox) TaskFlow.waitForRow(picker.listView, R.id.txtv_personname, "赵工").findViewById(R.id.ckb_choose)).isChecked());
		AppFlow.type(picker, R.id.edt_searchP, "");
		assertTrue(((CheckBox) TaskFlow.waitForRow(picker.listView, R.id.txtv_personname, "李经理").findViewById(R.id.ckb_choose)).isChecked());
		AppFlow.tap(picker, R.id.btn_send);
		shadowOf(dept).receiveResult(toPicker, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
		ReportFlow.waitForToast("修改成功");

		assertEquals(adminSuperior, profile().optString("upuserId"));
		Activity memberMain = AppFlow.logInAs(member[0], "123456");
		assertEquals("u2", profile().optString("upuserId"));
		// the member's task draft, sent up for approval, offers the picked superior as the up user
		SendTask saved = TaskFormJobsTest.openSendTask(memberMain);
		AppFlow.type(saved, R.id.edtv_sendtitle, "整理新部门名册");
		AppFlow.type(saved, R.id.edtv_sendinfo, "本周内完成");
		saved.onKeyDown(android.view.KeyEvent.KEYCODE_BACK, null);
		AppFlow.pause();
		AppFlow.confirmLatestDialog();
		AppFlow.waitUntil("the form to close", new AppFlow.Finishing(saved));
		My_Center centre = openCentre(memberMain);
		AppFlow.tap(centre, R.id.rll_mydraft);
		Draft_Center drafts = AppFlow.open(centre, Draft_Center.class).get();
		AppFlow.tapRow(drafts.listView, TaskFlow.waitForRow(drafts.listView, R.id.txtv_contents, "整理新部门名册"));
		SendTaskActivity draft = AppFlow.open(drafts, SendTaskActivity.class).get();
		AppFlow.waitUntil("the draft to be filled in", new AppFlow.TextIs(draft, R.id.edtv_sendtitle, "整理新部门名册"));
		AppFlow.tap(draft, R.id.rll_zhixingren);
		draft.onActivityResult(67, 67, TaskFormJobsTest.pickExecutor(draft, "赵工"));
		AppFlow.pause();
		AppFlow.tap(draft, R.id.btn_send);
		TaskFlow.tapInDialog(R.id.txtv_tohlevel);
		SendTaskTo_HLevel approver = Robolectric.buildActivity(SendTaskTo_HLevel.class,
				AppFlow.waitForStart(draft, "the approver picker")).setup().get();
		AppFlow.waitUntil("the superior to show", new AppFlow.TextIs(approver.leaderNameText, "李经理"));
		AppFlow.tap(approver, R.id.rll_myUpPerson);
		AppFlow.tap(approver, R.id.btn_send);
		draft.onActivityResult(66, 66, shadowOf(approver).getResultIntent());
		AppFlow.waitUntil("the form to close", new AppFlow.Finishing(draft));
	}

	/**
	 * A new staff member, password 123456, of a new department that nobody leads, added by the
	 * admin; returns the member's phone and the department's name.
	 */
	static String[] newMember() throws Exception {
		AppFlow.logInAs("13800000001", "admin123");
		String dept = newDept();
		org.json.JSONArray depts = TaskFlow.post(ApiUrls.orgAndDeptByUserUrl).getJSONArray("data").getJSONObject(0)
				.getJSONArray("depts");
		String deptId = null;
		for (int i = 0; i < depts.length(); i++) {
			if (dept.equals(depts.getJSONObject(i).getString("deptName"))) {
				deptId = depts.getJSONObject(i).getString("deptId");
			}
		}
		String phone = "137" + String.valueOf(System.nanoTime()).substring(0, 8);
		JSONObject answer = TaskFlow.post(ApiUrls.addUserUrl, "deptId", deptId, "name", "新员工", "sex", "男", "tel", phone,
				"password", AesUtil.encrypt("123456", AesKeyHolder.key), "mgrId", "");
		assertEquals(answer.toString(), "true", answer.getString("success"));
		return new String[] { phone, dept };
	}

	/** Logs in as a new member (newMember) and returns the main screen. */
	static Activity logInAsNewMember() throws Exception {
		return AppFlow.logInAs(newMember()[0], "123456");
	}

	/** R2: the user renames themself and picks another department; empty and bad input are refused. */
	@Test
	public void editMyProfile() throws Exception {
		// the department picker lists those with staff; nobody leads this one, so the move gives
		// no one a subordinate
		final String other = newMember()[1];
		Activity main = logInAsNewMember();
		final My_Info info = openMyInfo(openCentre(main));
		assertEquals("新员工", text(info, R.id.txtv_personname));

		AppFlow.tap(info, R.id.rll_phonenums);
		Intent toPhone = AppFlow.waitForStart(info, "the phone to be edited");
		UserModify phone = Robolectric.buildActivity(UserModify.class, toPhone).setup().get();
		AppFlow.type(phone, R.id.edtv_value, " ");
		AppFlow.tap(phone, R.id.btn_send);
		ReportFlow.waitForToast("请输入修改内容");
		AppFlow.type(phone, R.id.edtv_value, "12345");
		AppFlow.tap(phone, R.id.btn_send);
		ReportFlow.waitForToast("请输入正确的手机号码");

		AppFlow.tap(info, R.id.rll_personname);
		Intent toName = AppFlow.waitForStart(info, "the name to be edited");
		UserModify name = Robolectric.buildActivity(UserModify.class, toName).setup().get();
		AppFlow.type(name, R.id.edtv_value, "改名员工");
		AppFlow.tap(name, R.id.btn_send);
		shadowOf(info).receiveResult(toName, shadowOf(name).getResultCode(), shadowOf(name).getResultIntent());
		AppFlow.waitUntil("the name to be saved", new AppFlow.Condition() {
			@Override
			public boolean getAsBoolean() {
				return "改名员工".equals(profile().optString("name"));
			}
		});
		assertEquals("改名员工", text(info, R.id.txtv_personname));

		AppFlow.tap(info, R.id.rll_userdept);
		Intent toDept = AppFlow.waitForStart(info, "the departments to open");
		final Mycenter_ChooseDept choose = Robolectric.buildActivity(Mycenter_ChooseDept.class, toDept).setup().get();
		AppFlow.waitUntil("the departments to load", new AppFlow.Condition() {
			@Override
			public boolean getAsBoolean() {
				return choose.adapter != null;
			}
		});
		AppFlow.type(choose, R.id.edt_searchD, other);
		View box = TaskFlow.waitForRow(choose.listView, R.id.ckb_choose, other).findViewById(R.id.ckb_choose);
		AppFlow.tap(box);
		AppFlow.waitUntil("the department to be chosen", new AppFlow.Condition() {
			@Override
			public boolean getAsBoolean() {
				return other.equals(choose.selectedContents);
			}
		});
		// another search and the cleared one tick the picked department only, wherever the rows stand
		AppFlow.type(choose, R.id.edt_searchD, "财务");
		assertFalse(((CheckBox) TaskFlow.waitForRow(choose.listView, R.id.ckb_choose, "财务部").findViewById(R.id.ckb_choose)).isChecked());
		AppFlow.type(choose, R.id.edt_searchD, "");
		assertTrue(((CheckBox) TaskFlow.waitForRow(choose.listView, R.id.ckb_choose, other).findViewById(R.id.ckb_choose)).isChecked());
		AppFlow.tap(choose, R.id.btn_send);
		shadowOf(info).receiveResult(toDept, shadowOf(choose).getResultCode(), shadowOf(choose).getResultIntent());
		AppFlow.waitUntil("the department to be saved", new AppFlow.Condition() {
			@Override
			public boolean getAsBoolean() {
				return other.equals(profile().optString("deptName"));
			}
		});
	}

	/** A new member's profile, opened from my centre, its head photo tapped: the camera / album dialog shows. */
	private static My_Info tapHeadPhoto(My_Center centre) throws Exception {
		My_Info info = openMyInfo(centre);
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		AppFlow.tap(info, R.id.rll_headimg);
		return info;
	}

	/** R2 (photo): a picture from the album, cropped, is uploaded as my head photo; my centre then shows it. */
	@Test
	public void uploadHeadPhoto() throws Exception {
		final My_Center centre = openCentre(logInAsNewMember());
		My_Info info = tapHeadPhoto(centre);
		AppFlow.tap(info.photoDialog.findViewById(R.id.txtv_fromphones));
		Intent album = AppFlow.waitForStart(info, "the album to open");
		shadowOf(info).receiveResult(album, Activity.RESULT_OK,
				new Intent().setData(android.net.Uri.parse("content://media/external/images/media/1")));
		cropAndUpload(info, AppFlow.waitForStart(info, "the picture to be cropped"));
		info.onKeyDown(android.view.KeyEvent.KEYCODE_BACK, null);
		shadowOf(centre).receiveResult(info.getIntent(), shadowOf(info).getResultCode(), shadowOf(info).getResultIntent());
		final String photo = DefaultApplication.readString("User_Info", "userPhoto");
		AppFlow.waitUntil("my centre to load the new photo", new AppFlow.Condition() {
			@Override
			public boolean getAsBoolean() {
				return photo.equals(centre.userInfo.getPhoto());
			}
		});
	}

	/** R2 (camera): a photo taken with the camera, cropped, is uploaded as my head photo. */
	@Test
	public void uploadHeadPhotoByCamera() throws Exception {
		My_Info info = tapHeadPhoto(openCentre(logInAsNewMember()));
		AppFlow.tap(info.photoDialog.findViewById(R.id.txtv_opencamera));
		Intent camera = AppFlow.waitForStart(info, "the camera to open");
		File photo = new File(DefaultApplication.getStoragePath("com.ralritor/images"), info.photoName);
		AttachmentFilesTest.takePhoto(info, camera);

		Intent crop = AppFlow.waitForStart(info, "the photo to be cropped");
		assertEquals(Uri.fromFile(photo), crop.getData());
		assertTrue(photo.length() > 0);
		cropAndUpload(info, crop);
	}

	/** The crop app hands back a square picture, which is uploaded as the head photo. */
	private static void cropAndUpload(My_Info info, Intent crop) {
		assertEquals("com.android.camera.action.CROP", crop.getAction());
		Bitmap cropped = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
		cropped.eraseColor(Color.BLUE);
		shadowOf(info).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("data", cropped));
		if (!"WIFI".equals(DefaultApplication.getNetworkType(info))) {
			AppFlow.waitForDialog("mobile data to be confirmed");
			AppFlow.confirmLatestDialog();
		}
		ReportFlow.waitForToast("上传头像成功");
		String photo = DefaultApplication.readString("User_Info", "userPhoto");
		assertEquals(photo, profile().optString("photo"));
		assertTrue(photo.startsWith(StubServer.start().baseUrl()));
	}

	/** The profile of the user logged in last, as the server keeps it. */
	private static JSONObject profile() {
		try {
			return TaskFlow.post(ApiUrls.userDataUrl).getJSONArray("data").getJSONObject(0);
		} catch (org.json.JSONException e) {
			throw new AssertionError(e);
		}
	}

	/** R3: the user changes the password (a short one is refused) and logs in again with the new one. */
	@Test
	public void changePassword() throws Exception {
		Activity main = logInAsNewMember();
		String phone = DefaultApplication.readString("User_Info", "phone");
		My_Center centre = openCentre(main);
		AppFlow.tap(centre, R.id.rll_changepwd);
		Change_Password change = AppFlow.open(centre, Change_Password.class).get();
		AppFlow.type(change, R.id.edtv_oldpwd, "123456");
		AppFlow.type(change, R.id.edtv_newpwd, "12345");
		AppFlow.type(change, R.id.edtv_rpnewpwd, "12345");
		AppFlow.tap(change, R.id.btn_change);
		ReportFlow.waitForToast("新密码长度必须是6~20位字符");
		AppFlow.type(change, R.id.edtv_newpwd, "newpass1");
		AppFlow.type(change, R.id.edtv_rpnewpwd, "newpass1");
		AppFlow.tap(change, R.id.btn_change);
		ReportFlow.waitForToast("修改成功，请牢记您的新密码");
		assertEquals(Login.class.getName(), AppFlow.waitForStart(change, "the login to open").getComponent().getClassName());
		AppFlow.logInAs(phone, "newpass1");
	}

	/** R4: a saved task draft shows in my drafts, opens in the task form, and is deleted. */
	@Test
	public void draftsOpenAndDelete() throws Exception {
		Activity main = AppFlow.logInAs("13800000005", "123456");
		String title = "草稿任务" + System.nanoTime();
		String draftId = TaskFlow.publish(title, "内容", "u6", "isDraft", "1");
		My_Center centre = openCentre(main);
		AppFlow.tap(centre, R.id.rll_mydraft);
		final Draft_Center drafts = AppFlow.open(centre, Draft_Center.class).get();
		View row = TaskFlow.waitForRow(drafts.listView, R.id.txtv_contents, title);
		AppFlow.tapRow(drafts.listView, row);
		Intent form = AppFlow.waitForStart(drafts, "the draft to open");
		assertEquals(SendTaskActivity.class.getName(), form.getComponent().getClassName());
		assertEquals(draftId, form.getStringExtra("drafId"));

		AppFlow.tap(row.findViewById(R.id.txtv_delete));
		ReportFlow.waitForToast("删除成功");
		AppFlow.waitUntil("the draft to be gone", new AppFlow.Condition() {
			@Override
			public boolean getAsBoolean() {
				return !TaskFlow.post(ApiUrls.draftListUrl).toString().contains(draftId);
			}
		});
	}

	/** [Me] > settings. */
	static Setting openSetting(Activity main) {
		My_Center centre = openCentre(main);
		AppFlow.tap(centre, R.id.rll_myset);
		return AppFlow.open(centre, Setting.class).get();
	}

	/** R6: turning on "show content" is kept on the phone and sent to the server, which keeps it. */
	@Test
	public void pushPreferencesAreSaved() throws Exception {
		Setting setting = openSetting(AppFlow.logInAs("13800000006", "123456"));
		AppFlow.tap(setting, R.id.rll_newinfoset);
		NewInfoSet set = AppFlow.open(setting, NewInfoSet.class).get();
		boolean before = set.contentsToggle.isChecked();
		try {
			AppFlow.tap(set.contentsToggle);
			assertEquals(before ? "0" : "1", AppDataDao.queryInfoSettings().getString(0, "contents"));
			AppFlow.pause();
			assertEquals("the server kept the setting", !before, set.contentsToggle.isChecked());
		} finally {
			// the setting stays on the phone for the tests after this one
			AppFlow.tap(set.contentsToggle);
			AppFlow.pause();
		}
		assertEquals(before ? "1" : "0", AppDataDao.queryInfoSettings().getString(0, "contents"));
	}

	/** R7: empty feedback is refused; written feedback is sent and the screen closes. */
	@Test
	public void feedbackIsSent() throws Exception {
		Setting setting = openSetting(AppFlow.logInAs("13800000006", "123456"));
		AppFlow.tap(setting, R.id.rll_feedback);
		final FeedBack feedback = AppFlow.open(setting, FeedBack.class).get();
		AppFlow.tap(feedback, R.id.btn_send);
		ReportFlow.waitForToast("请填写您想反馈的意见或建议");
		AppFlow.type(feedback, R.id.edtv_feedback, "希望增加夜间模式");
		AppFlow.tap(feedback, R.id.btn_send);
		ReportFlow.waitForToast("反馈成功，谢谢您!");
		assertTrue(feedback.isFinishing());
	}

	/**
	 * R8 and R10: what's new opens from the settings; the cache label shows the size of the app's
	 * files, and clearing the cache asks first, removes them and says so.
	 */
	@Test
	public void introductionAndClearCache() throws Exception {
		Activity main = AppFlow.logInAs("13800000006", "123456");
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		File download = new File(DefaultApplication.getStoragePath("com.ralritor/filedownload"), "月报.xls");
		download.getParentFile().mkdirs();
		Files.write(download.toPath(), new byte[3072]);
		String size = com.cache.CacheUtils.getCacheSize(DefaultApplication.getStoragePath("com.ralritor"));
		assertNotEquals("0B", size);
		Setting setting = openSetting(main);
		assertEquals("清除本地缓存(" + size + ")", text(setting, R.id.txtv_cleardata));
		AppFlow.tap(setting, R.id.rll_nvintroduced);
		NewVerson_Introduction intro = AppFlow.open(setting, NewVerson_Introduction.class).get();
		assertNotNull(intro.findViewById(R.id.main_viewFlow));

		AppFlow.tap(setting, R.id.txtv_cleardata);
		AppFlow.waitForDialog("the clearing to be confirmed");
		AppFlow.confirmLatestDialog();
		ReportFlow.waitForToast("清除成功");
		assertFalse(download.exists());
		assertEquals("清除本地缓存(0B)", text(setting, R.id.txtv_cleardata));
	}

	/** R9: the download screen shows the QR code image the server made. */
	@Test
	public void downloadQrCodeShows() throws Exception {
		Setting setting = openSetting(AppFlow.logInAs("13800000006", "123456"));
		AppFlow.tap(setting, R.id.rll_dloaddcxg);
		final ZXingDownLoad qr = AppFlow.open(setting, ZXingDownLoad.class).get();
		AppFlow.waitUntil("the QR code to show", new AppFlow.Condition() {
			@Override
			public boolean getAsBoolean() {
				return qr.qrImageView.getDrawable() instanceof android.graphics.drawable.BitmapDrawable;
			}
		});
	}
}
