package com.cydenix.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.ralritor.AppFlow;
import com.ralritor.R;
import com.ralritor.ServerTestRunner;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** Jobs A4 and A5: a forgotten password is reset with an SMS code, then the new one logs in. */
@RunWith(ServerTestRunner.class)
public class PasswordResetTest {

	private static final String PHONE = "13800000007";

	@Test
	public void smsCodeLetsTheUserSetANewPasswordAndLogInWithIt() {
		ActivityController<Activity> start = AppFlow.startApp();
		AppFlow.touch(start.get().findViewById(R.id.btn_GotoLogin));
		ActivityController<Login> login = AppFlow.open(start.get(), Login.class);
		AppFlow.tap(login.get(), R.id.txtv_forgetpwd);
		ActivityController<ForgetPwd> forget = AppFlow.open(login.get(), ForgetPwd.class);

		AppFlow.type(forget.get(), R.id.edtPhonenums, PHONE);
		AppFlow.tap(forget.get(), R.id.btn_getChecknums);
		assertEquals("验证码发送成功", AppFlow.waitForToast("the SMS code to be sent"));
		String code = StubServer.start().store().smsCode(PHONE);
		assertNotNull("the server sent a code", code);
		AppFlow.type(forget.get(), R.id.edt_RevChecknums, code);
		AppFlow.tap(forget.get(), R.id.btn_getpwd);
		ActivityController<Re_SetPassword> reset = AppFlow.open(forget.get(), Re_SetPassword.class);

		// the code's own checks: an empty new password, then two that differ
		AppFlow.tap(reset.get(), R.id.btn_change);
		assertEquals("请输入新密码", ShadowToast.getTextOfLatestToast());
		AppFlow.type(reset.get(), R.id.edtv_newpwd, "654321");
		AppFlow.type(reset.get(), R.id.edtv_rpnewpwd, "654320");
		AppFlow.tap(reset.get(), R.id.btn_change);
		assertEquals("两次输入的密码不一致，请重新输入", ShadowToast.getTextOfLatestToast());

		AppFlow.type(reset.get(), R.id.edtv_rpnewpwd, "654321");
		ShadowToast.reset();
		AppFlow.tap(reset.get(), R.id.btn_change);
		assertEquals("重置成功，请牢记您的新密码", AppFlow.waitForToast("the reset to be answered"));
		// a moment later the screen goes back to the login, which no longer holds the old password
		Intent back = AppFlow.waitForStart(reset.get(), "the login screen to come back");
		assertEquals(Login.class.getName(), back.getComponent().getClassName());
		assertEquals(1, back.getIntExtra("CreateType", 0));
		Login again = Robolectric.buildActivity(Login.class, back).setup().get();
		assertEquals("", ((TextView) again.findViewById(R.id.edtv_userpwd)).getText().toString());

		AppFlow.logIn(again, PHONE, "654321");
	}

	@After
	public void restoreThePassword() {
		// other tests log in with the seed's password
		StubServer.start().store().setPassword(PHONE, "123456");
	}
}
