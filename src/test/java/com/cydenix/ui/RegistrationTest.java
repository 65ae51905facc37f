package com.cydenix.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.qcremote.DefaultApplication;
import com.ralritor.AppFlow;
import com.ralritor.R;
import com.ralritor.ServerTestRunner;
import com.ralritor.net.ApiUrls;
import com.ralritor.wxapi.WXEntryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/**
 * Jobs A6 to A11: registering a company from the start screen, the try-out account, picking the
 * industry, and inviting colleagues.
 */
@RunWith(ServerTestRunner.class)
public class RegistrationTest {

	/** The start screen's "register" or "try out" button, to the phone step. */
	private static Regist openRegist(int buttonId) {
		ActivityController<Activity> start = AppFlow.startApp();
		AppFlow.tap(start.get(), buttonId);
		ActivityController<Regist> regist = AppFlow.open(start.get(), Regist.class);
		regist.windowFocusChanged(true);
		return regist.get();
	}

	/** Types the phone and the picture's code, asks for the SMS code, and returns what the server sent. */
	private static String requestSmsCode(Regist regist, String phone) {
		AppFlow.type(regist, R.id.edtPhonenums, phone);
		AppFlow.type(regist, R.id.edtChecknums, regist.validateImage.getbitMapStr());
		ShadowToast.reset();
		AppFlow.tap(regist, R.id.btn_getChecknums);
		assertEquals("验证码发送成功", AppFlow.waitForToast("the SMS code to be sent"));
		return StubServer.start().store().smsCode(phone);
	}

	/** The phone step of a company's registration, up to the details screen. */
	private static RegistDetail registerPhone(String phone) {
		Regist regist = openRegist(R.id.btn_Regist);
		AppFlow.type(regist, R.id.edt_RevChecknums, requestSmsCode(regist, phone));
		AppFlow.tap(regist, R.id.btn_regist);
		return AppFlow.open(regist, RegistDetail.class).get();
	}

	/** Fills in the details (the industry as the picker hands it back) and registers; returns the success dialog. */
	private static Dialog registerCompany(final RegistDetail detail, String password) {
		AppFlow.type(detail, R.id.edtv_cpnname, "晨光贸易有限公司");
		AppFlow.type(detail, R.id.edtv_cmpusername, "陈经理");
		AppFlow.type(detail, R.id.edtv_cmpemail, "chen@example.com");
		AppFlow.type(detail, R.id.edtv_userpwd, password);
		AppFlow.type(detail, R.id.edtv_rpuserpwd, password);
		AppFlow.tap(detail, R.id.imgbtn_checkcmptype);
		Intent picker = AppFlow.waitForStart(detail, "the industry picker to open");
		shadowOf(detail).receiveResult(picker, 11, new Intent().putExtra("cmptype", "软件开发").putExtra("TypeID", "ind11"));
		AppFlow.tap(detail, R.id.btn_FinishRegist);
		AppFlow.waitUntil("the registration to be answered", new AppFlow.Condition() {
			@Override
			public boolean getAsBoolean() {
				return detail.successDialog != null;
			}
		});
		return detail.successDialog;
	}

	@Test
	public void phoneStepChecksThePhoneAndThePictureCodeThenGoesOnToTheDetails() {
		Regist regist = openRegist(R.id.btn_Regist);
		AppFlow.tap(regist, R.id.btn_getChecknums);
		assertEquals("请输入手机号码", ShadowToast.getTextOfLatestToast());
		AppFlow.type(regist, R.id.edtPhonenums, "13900000001");
		AppFlow.type(regist, R.id.edtChecknums, "#");
		AppFlow.tap(regist, R.id.btn_getChecknums);
		assertEquals("验证码错误，请重新输入", ShadowToast.getTextOfLatestToast());

		AppFlow.type(regist, R.id.edt_RevChecknums, requestSmsCode(regist, "13900000001"));
		AppFlow.tap(regist, R.id.btn_regist);
		AppFlow.open(regist, RegistDetail.class);
	}

	@Test
	public void registeredCompanysAdministratorLogsIn() throws Exception {
		RegistDetail detail = registerPhone("13900000002");
		AppFlow.tap(detail, R.id.btn_FinishRegist);
		assertEquals("请输入企业名称", ShadowToast.getTextOfLatestToast());

		Dialog done = registerCompany(detail, "abc123");
		assertEquals("企业管理员登录账户：13900000002",
				((TextView) done.findViewById(R.id.txtv_cmpadminphone)).getText().toString());
		AppFlow.tap(done.findViewById(R.id.btn_Login));
		Login login = AppFlow.open(detail, Login.class).get();
		Activity main = Robolectric.buildActivity(MainActivity.class, AppFlow.logIn(login, "13900000002", "abc123")).setup().get();
		// registered today, the administrator missed no working day before
		SignOn_MyResult my = AttendanceFlow.attendancePage(main, R.id.txtv_myattendance, "我的考勤", SignOn_MyResult.class);
		AppFlow.settle();
		for (int day = 1; day < AttendanceFlow.todayOfMonth(); day++) {
			assertEquals("day " + day, -1, my.findDayState(day));
		}
		// a notice category the new company adds is its own: the seed's company does not list it
		NoticeType types = NoticeJobsTest.openCategories(main);
		AppFlow.tap(types, R.id.btn_add);
		Dialog add = AppFlow.waitForDialog("the new category's dialog");
		((TextView) add.findViewById(R.id.txtv_content)).setText("晨光周报");
		AppFlow.tap(add.findViewById(R.id.btn_add));
		ReportFlow.waitForToast("增加公告类别成功");
		TaskFlow.waitForRow(types.typeList, R.id.txtv_title, "晨光周报");
		types = NoticeJobsTest.openCategories(AppFlow.logInAs("13800000001", "admin123"));
		TaskFlow.waitForRow(types.typeList, R.id.txtv_title, "通知");
		assertNull(TaskFlow.row(types.typeList, R.id.txtv_title, "晨光周报"));
	}

	/** The industry picker that the form started, once its list has loaded. */
	private static ChooseCompanyType industries(Intent toTypes) {
		final ChooseCompanyType types = Robolectric.buildActivity(ChooseCompanyType.class, toTypes).setup().get();
		AppFlow.waitUntil("the industries to load", new AppFlow.Condition() {
			@Override
			public boolean getAsBoolean() {
				return types.companies != null;
			}
		});
		return types;
	}

	@Test
	public void industryIsPickedFromTheServersTreeAndHandedBack() {
		RegistDetail detail = registerPhone("13900000003");
		AppFlow.tap(detail, R.id.imgbtn_checkcmptype);
		Intent toTypes = AppFlow.waitForStart(detail, "the industry picker to open");
		ChooseCompanyType types = industries(toTypes);
		AppFlow.tap(types, R.id.txtv_Choose);
		assertEquals("请选择公司所属行业", ShadowToast.getTextOfLatestToast());

		// the list's first row (after its header) is 信息技术, which has sub-industries
		AppFlow.tapItem(types.companyList, 1);
		Intent toSub = AppFlow.waitForStart(types, "the sub-industries to open");
		assertEquals("ind1", toSub.getStringExtra("parentId"));
		final ChooseCompanyType_Detail sub = Robolectric.buildActivity(ChooseCompanyType_Detail.class, toSub).setup().get();
		AppFlow.waitUntil("the sub-industries to load", new AppFlow.Condition() {
			@Override
			public boolean getAsBoolean() {
				return sub.companies != null;
			}
		});
		AppFlow.tap(AppFlow.shownRow(sub.listView, 1).findViewById(R.id.ckb_choose));
		AppFlow.waitUntil("the choice to be kept", new AppFlow.Condition() {
			@Override
			public boolean getAsBoolean() {
				return !sub.typeId.equals("");
			}
		});
		AppFlow.tap(sub, R.id.txtv_Choose);

		shadowOf(types).receiveResult(toSub, shadowOf(sub).getResultCode(), shadowOf(sub).getResultIntent());
		assertTrue(types.isFinishing());
		shadowOf(detail).receiveResult(toTypes, shadowOf(types).getResultCode(), shadowOf(types).getResultIntent());
		assertEquals("软件开发", ((TextView) detail.findViewById(R.id.edtv_cpntype)).getText().toString());
		assertEquals("ind11", detail.typeId);
	}

	@Test
	public void industryTickedStaysAfterALookIntoSubIndustries() throws Exception {
		RegistDetail detail = registerPhone("13900000006");
		AppFlow.tap(detail, R.id.imgbtn_checkcmptype);
		Intent toTypes = AppFlow.waitForStart(detail, "the industry picker to open");
		ChooseCompanyType types = industries(toTypes);
		// 商贸零售 (no sub-industries) is ticked, then 信息技术's sub-industries are opened and left by back
		AppFlow.tap(AppFlow.shownRow(types.companyList, 3).findViewById(R.id.ckb_choose));
		AppFlow.settle();
		AppFlow.tapItem(types.companyList, 1);
		Intent toSub = AppFlow.waitForStart(types, "the sub-industries to open");
		ChooseCompanyType_Detail sub = Robolectric.buildActivity(ChooseCompanyType_Detail.class, toSub).setup().get();
		AppFlow.tap(sub, R.id.imgbtn_mainback);
		shadowOf(types).receiveResult(toSub, shadowOf(sub).getResultCode(), shadowOf(sub).getResultIntent());
		assertFalse(types.isFinishing());
		// the tick still stands: 确定 hands 商贸零售 back
		AppFlow.tap(types, R.id.txtv_Choose);
		assertTrue(types.isFinishing());
		assertEquals("商贸零售", shadowOf(types).getResultIntent().getStringExtra("cmptype"));
		assertEquals("ind3", shadowOf(types).getResultIntent().getStringExtra("TypeID"));
	}

	@Test
	public void tryOutOpensTheMainScreenAsTheDemoUser() throws Exception {
		// a user logged in and out before: the try-out is the demo user, not that one
		My_Center centre = CentreJobsTest.openCentre(AppFlow.loginFromStart("13800000002", "123456").get());
		AppFlow.tap(centre, R.id.btn_logout);
		AppFlow.waitForDialog("the logout to be confirmed");
		AppFlow.confirmLatestDialog();
		AppFlow.waitForStart(centre, "the login to open");
		Regist regist = openRegist(R.id.btn_TryUse);
		String code = requestSmsCode(regist, "13900000004");
		AppFlow.tap(regist, R.id.btn_regist);
		assertEquals("请输入手机验证码", ShadowToast.getTextOfLatestToast());

		AppFlow.type(regist, R.id.edt_RevChecknums, code);
		AppFlow.tap(regist, R.id.btn_regist);
		assertEquals(MainActivity.class.getName(),
				AppFlow.waitForStart(regist, "the main screen to open").getComponent().getClassName());
		assertEquals("402880994df5adb7014dfae720bd0036", DefaultApplication.readString("User_Info", "userId"));
		assertEquals("体验用户", TaskFlow.post(ApiUrls.userDataUrl).getJSONArray("data").getJSONObject(0).getString("name"));
	}

	@Test
	public void colleaguesAreInvitedByClipboardSmsOrWeChat() {
		RegistDetail detail = registerPhone("13900000005");
		Dialog done = registerCompany(detail, "abc123");
		AppFlow.tap(done.findViewById(R.id.btn_CreateRecDetail));
		CreateRecDetail created = AppFlow.open(detail, CreateRecDetail.class).get();
		AppFlow.tap(created, R.id.btn_InviteCol);
		ActivityController<Invitecol> inviteScreen = AppFlow.open(created, Invitecol.class);
		Invitecol invite = inviteScreen.get();
		String text = ((TextView) invite.findViewById(R.id.edtcontentsvalue)).getText().toString();
		// the admin's name leads the invitation the field holds
		assertTrue(text, text.startsWith("陈经理邀请"));

		AppFlow.tap(invite, R.id.btn_getSendContent);
		ClipboardManager clipboard = (ClipboardManager) invite.getSystemService(Context.CLIPBOARD_SERVICE);
		assertEquals(text, clipboard.getText().toString());

		AppFlow.tap(invite, R.id.btn_sendMsgToPhoneRecord);
		Intent sms = AppFlow.waitForStart(invite, "the messaging app to open");
		assertEquals(Intent.ACTION_SENDTO, sms.getAction());
		assertEquals(text, sms.getStringExtra("sms_body"));

		AppFlow.tap(invite, R.id.btn_sendMsgToWeichat);
		ActivityController<WXEntryActivity> weChat = AppFlow.open(invite, WXEntryActivity.class);
		assertEquals(text, weChat.getIntent().getStringExtra("sendText"));
		assertTrue("the share is handed to the chat app and the screen closes", weChat.get().isFinishing());
		assertEquals("1", DefaultApplication.readString("WXrunInfo", "RunState"));

		// once the screen is gone its message receiver is let go
		inviteScreen.pause().stop().destroy();
		for (ShadowApplication.Wrapper w : shadowOf(invite.getApplication()).getRegisteredReceivers()) {
			assertFalse(w.getBroadcastReceiver() instanceof InviteMessageReceiver);
		}
	}
}
