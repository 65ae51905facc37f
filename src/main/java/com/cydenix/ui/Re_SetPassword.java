/*
 * Lets the user set a new password for the phone number received in the "phoneNumber" extra. The
 * click listeners lead to resetPassword. It posts the phone number, the password encrypted with
 * AesUtil.encrypt and AesKeyHolder.key, and the token, and results go to ResetPasswordListener or
 * ResetPasswordErrorListener. scheduleLoginRedirect runs ResetTimerTask once after 2500 ms, and
 * goToLogin opens Login and closes this screen.
 */
package com.cydenix.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.component.ClearEditText;
import com.ralritor.R;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import com.ralritor.net.ApiUrls;
import com.galvotec.AesKeyHolder;
import com.galvotec.AesUtil;
import com.ralritor.base.BaseActivity;
import com.ralritor.net2.FormPostRequest;
import com.qcremote.DefaultApplication;

public class Re_SetPassword extends BaseActivity{
	Button changeButton;
	ClearEditText newPwdEdit;
	ClearEditText rePwdEdit;
	/** 找回密码的手机号，由ForgetPwd传入 */
	String phoneNumber;
	private View.OnClickListener backClickListener = new FinishClickListener2(this);
	private View.OnClickListener changeClickListener = new PasswordSubmitClickListener(this);
	private Listener resetListener = new ResetPasswordListener(this);
	private ErrorListener resetErrorListener = new ResetPasswordErrorListener(this);

	/**
	 * Stores "0" under User_Info/autologin, then starts Login with CreateType 1.
	 * FLAG_ACTIVITY_CLEAR_TOP finishes any activities above an existing Login in the task.
	 */
	final void goToLogin() {
		DefaultApplication.saveString("User_Info", "autologin", "0");
		Intent n = new Intent(this, Login.class);
		n = n.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		Bundle bundle = new Bundle();
		bundle.putInt("CreateType", 1);
		n.putExtras(bundle);
		startActivity(n);
		this.finish();
	}

	/**
	 * The plain newPwd is never put in the map; only its encrypted form is sent.
	 */
	final void resetPassword(String newPwd) {
		Map<String, String> map = new HashMap<String, String>();
		map.put("phoneNumber", this.phoneNumber);
		map.put("password", AesUtil.encrypt(newPwd, AesKeyHolder.key));
		map.put("token", token);
		showLoading("重置密码中，请稍后...", true);
		FormPostRequest postRequest = new FormPostRequest(
				ApiUrls.resetPasswordUrl, resetListener, resetErrorListener,
				map);
		// 设置超时时间
		postRequest.setRetryPolicy(DefaultApplication.retryPolicy);
		requestQueue.add(postRequest);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.re_setpassword);
		// phoneNumber is null if the extra is absent, and resetPassword sends it as it is.
		phoneNumber = getIntent().getStringExtra("phoneNumber");
		initViews();
	}

	Handler redirectHandler = new ResetMessageHandler(this);

	/**
	 * Cancelling the previous timer drops its pending task, so repeated calls leave only one
	 * redirect scheduled, 2500 ms after the latest call.
	 */
	final void scheduleLoginRedirect() {
		TimerTask t = new ResetTimerTask(this);
		if (timer != null) {
			timer.cancel();
		}
		timer = new Timer();
		timer.schedule(t, 2500);
	}

	@Override
	public void initViews() {
		super.initViews();
		
		ImageButton button = (ImageButton) findViewById(R.id.imgbtn_mainback);
		button.setOnClickListener(backClickListener);

		changeButton = (Button) findViewById(R.id.btn_change);
		changeButton.setOnClickListener(changeClickListener);

		newPwdEdit = (ClearEditText) findViewById(R.id.edtv_newpwd);
		rePwdEdit = (ClearEditText) findViewById(R.id.edtv_rpnewpwd);
	}
}
