/*
 * Drives a password-recovery screen in two server steps: send a verification code to a phone
 * number, then check the code the user enters. Each step posts form fields through FormPostRequest
 * on the inherited requestQueue with the shared retry policy, and shows a loading message while it
 * runs. Each request's result goes to its own package listener class, which is given this
 * activity. initViews wires the buttons and creates a 60-second countdown timer, and onDestroy
 * cancels the timer.
 */
package com.cydenix.ui;

import android.app.AlertDialog;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.android.volley.Response;
import com.component.ClearEditText;
import com.ralritor.base.BaseActivity;
import com.ralritor.net.ApiUrls;
import com.ralritor.net2.FormPostRequest;
import com.qcremote.DefaultApplication;
import com.ralritor.R;

import java.util.HashMap;
import java.util.Map;

public class ForgetPwd extends BaseActivity{

	/**
	 * Created in initViews with a 60000 ms total and a 1000 ms interval, so it ticks about 60
	 * times.
	 */
	ForgetPwdCountDownTimer countDownTimer;

	/**
	 * Sent as the "phoneNumber" form field in both requests; it starts empty and must be set
	 * before sendVerificationCode is called.
	 */
	String phoneNumber = "";

	ClearEditText phoneEdit;
	Button getCodeButton;
	private Button getPwdButton;
	private TextView helpTextView;

	AlertDialog dialog = null;


	/**
	 * Posts only the phone number to ApiUrls.noteCodeUrl. The reply goes to
	 * sendCodeSuccessListener or sendCodeErrorListener.
	 */
	final void sendVerificationCode()
	{
		Map<String, String> headerTxt = new HashMap<String, String>();
		headerTxt.put("phoneNumber", phoneNumber);
		showLoading("发送验证码中，请稍后...", false);

		FormPostRequest request = null;
		request = new FormPostRequest(ApiUrls.noteCodeUrl, sendCodeSuccessListener,sendCodeErrorListener, headerTxt);
		// Both requests use DefaultApplication.retryPolicy, so their timeouts and retries are set
		// in one shared place.
		request.setRetryPolicy(DefaultApplication.retryPolicy);
		//发送
		requestQueue.add(request);
	}

	/** 供同包中的类调用，校验验证码 */
	static void requestVerifyCode(ForgetPwd pwd, String code)
	{
		// verifyCode is private, so same-package classes reach it through this static wrapper.
		pwd.verifyCode(code);
	}

	private void verifyCode(String code)
	{
		Map<String, String> headerTxt = new HashMap<String, String>();
		headerTxt.put("phoneNumber", phoneNumber);
		// The check sends both the stored phoneNumber and the entered code, so it depends on the
		// phone number used for the send step.
		headerTxt.put("verificationCode", code);
		showLoading("验证中，请稍后...", false);

		FormPostRequest request = null;
		// The outcome is delivered to verifyResponseListener or verifyErrorListener.
		request = new FormPostRequest(ApiUrls.checkVerificationCodeUrl, verifyResponseListener,verifyErrorListener, headerTxt);
		request.setRetryPolicy(DefaultApplication.retryPolicy);
		//发送
		requestQueue.add(request);

	}

	/**
	 * Listener fields are set during construction, before onCreate, and each holds this activity.
	 */
	private View.OnClickListener backListener = new ForgetPwdFinishListener(this);

	private View.OnTouchListener helpTouchListener = new ForgetPwdTouchListener(this);


	@Override
	public void initViews() {
		super.initViews();

		phoneEdit = (ClearEditText) findViewById(R.id.edtPhonenums);

		//获取验证码
		getCodeButton = (Button) findViewById(R.id.btn_getChecknums);
		getCodeButton.setOnClickListener(getCodeListener);

		//获取密码
		getPwdButton = (Button) findViewById(R.id.btn_getpwd);
		getPwdButton.setOnClickListener(getPwdListener);

		//帮助
		helpTextView = (TextView) findViewById(R.id.txtv_getHelps);
		helpTextView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); 
		helpTextView.setOnTouchListener(helpTouchListener);

		ImageButton backbtn = (ImageButton) findViewById(R.id.imgbtn_mainback);
		backbtn.setOnClickListener(backListener);

		// A new timer is created on every call to initViews.
		countDownTimer = new ForgetPwdCountDownTimer(this,60000,1000);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.forgetpwd);

		initViews();
	}

	@Override
	protected void onDestroy() {
		if (countDownTimer != null) {
			// Cancelling stops pending ticks, so the timer, which holds this activity, does not
			// call back after the activity is destroyed.
			countDownTimer.cancel();
		}
		super.onDestroy();
	}



	private View.OnClickListener getPwdListener = new ForgetPwdVerifyListener(this);

	private Response.Listener verifyResponseListener = new ForgetPwdVerifySuccessListener(this);

	private Response.ErrorListener verifyErrorListener = new ForgetPwdVerifyErrorListener(this);

	/**
	 * The get-code button is handled by this listener, which is given the activity and can
	 * therefore reach sendVerificationCode.
	 */
	private View.OnClickListener getCodeListener = new ForgetPwdPhoneNextListener(this);

	private Response.Listener sendCodeSuccessListener = new ForgetPwdSendCodeSuccessListener(this);


	private Response.ErrorListener sendCodeErrorListener = new ForgetPwdSendCodeErrorListener(this);

}
