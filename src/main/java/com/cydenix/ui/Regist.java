/*
 * Runs phone-number registration, or a trial start when the "OpenType" extra is 1: the user enters
 * a phone number, taps an image captcha to refresh it, requests an SMS code and submits it. This
 * activity builds the form POSTs against ApiUrls endpoints, and listener objects created with it
 * receive the clicks and the server replies. checkPhoneNumber posts the number it is given to the
 * account-check endpoint, sendVerifyCode posts the phoneNumber field to the SMS endpoint, and
 * checkAndVerify sends the typed code with phoneNumber, so phoneNumber must be set before the last
 * two run.
 */
package com.cydenix.ui;

import android.app.AlertDialog;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.component.ClearEditText;
import com.component.QCEditText;
import com.component.ValidateImageView;
import com.ralritor.net.ApiUrls;
import com.ralritor.R;
import com.ralritor.base.BaseActivity;
import com.qcremote.DefaultApplication;
import com.ralritor.net2.FormPostRequest;

import java.util.HashMap;
import java.util.Map;

public class Regist extends BaseActivity {

	
	/**
	 * Captcha image; it is first drawn in onWindowFocusChanged and its click listener handles
	 * later refreshes.
	 */
	ValidateImageView validateImage;
	

	private TextView titleText;
	
	
	private TextView helpText = null;
	
	
	String phoneNumber = "";
	AlertDialog dialog = null;
	int openType = 0;//0为注册，1为体验
	
	
	/**
	 * Set after the first captcha draw so that later focus changes do not replace the image.
	 */
	private boolean validateImageLoaded = false;
	@Override
	public void initViews() {
		super.initViews();
		
		validateImage = (ValidateImageView) findViewById(R.id.vlimgv_code);
		validateImage.setOnClickListener(validateImageClickListener);
		
		titleText = (TextView) findViewById(R.id.txtv_maintitle);
		// The intent must carry extras; a missing "OpenType" reads as 0, which keeps the
		// registration wording.
		Bundle bundle = this.getIntent().getExtras();
		openType = bundle.getInt("OpenType");
		titleText.setText(bundle.getString("maintitle"));
		
		registButton = (Button) findViewById(R.id.btn_regist);
		
		registButton.setOnClickListener(registClickListener);
		// The timer runs 60 × 1000 = 60000 ms and ticks every 1000 ms, which gives 60 one-second
		// ticks.
		codeCountDownTimer = new RegistSmsCountDownTimer(this, 60 * 1000, 1000);

		checkCodeInput = (QCEditText) findViewById(R.id.edt_RevChecknums);
		checkCodeEdit = (QCEditText) findViewById(R.id.edtChecknums);
		phoneEdit = (ClearEditText) findViewById(R.id.edtPhonenums);
		
		
		helpText = (TextView) findViewById(R.id.txtv_getHelps);
		helpText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); 
		helpText.setOnTouchListener(helpTouchListener);
		
		// Only the trial mode changes the wording; registration keeps the hint and button text
		// from the layout.
		if (openType == 1) {
			phoneEdit.setHint("请输入体验手机号");
			registButton.setText("开始体验");
		}
		
		
		ImageButton backButton = (ImageButton) findViewById(R.id.imgbtn_mainback);
		backButton.setOnClickListener(backClickListener);
		getCodeButton = (Button) findViewById(R.id.btn_getChecknums);
		getCodeButton.setOnClickListener(getCodeClickListener);
		
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.regist);
		
		initViews();
		
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	
	/**
	 * 首次获得焦点时按控件尺寸初始化验证码图片
	 */
	@Override
	public void onWindowFocusChanged(boolean hasFocus){		
		// A view's width and height are 0 until it has been laid out, and first focus comes after
		// layout, so the image is built at the real size here.
		if (hasFocus && !validateImageLoaded){
			validateImage.refresh(validateImage.getWidth(), validateImage.getHeight());
			validateImageLoaded = true;
		}
		
	}


	QCEditText checkCodeEdit;
	/**
	 * 验证码输入框
	 */
	private QCEditText checkCodeInput;
	/**
	 * 获取验证码按钮
	 */
	Button getCodeButton;
	/**
	 * 注册页面提交按钮
	 */
	private Button registButton;
	/**
	 * 手机号码输入框
	 */
	ClearEditText phoneEdit;
	
	/**
	 * 注册页面验证码计时器
	 */
	RegistSmsCountDownTimer codeCountDownTimer;
	
	
	private View.OnClickListener validateImageClickListener = new RegistCaptchaRefreshClick(this);
	
	private View.OnTouchListener helpTouchListener = new RegistPhoneHelpTouchListener(this);
	
	private View.OnClickListener getCodeClickListener = new RegistSubmitClick(this);
	

	
	/**
	 * 发送验证码回调
	 */
	private Response.Listener sendCodeListener = new RegistSmsCodeListener(this);

	private Response.ErrorListener sendCodeErrorListener = new RegistSmsCodeErrorListener(this);
	
	
	/**
	 * 发送验证码请求
	 */
	final void sendVerifyCode() {
		// 构建POST请求
		Map<String, String> params = new HashMap<String, String>();
		// Sends the phoneNumber field, not the current phoneEdit text; it stays an empty string
		// until something assigns it.
		params.put("phoneNumber", phoneNumber);
		
		showLoading("发送验证码中，请稍后...", false);
		
		FormPostRequest testRequestNews = new FormPostRequest(ApiUrls.noteCodeUrl, sendCodeListener,
				sendCodeErrorListener, params);
		testRequestNews.setRetryPolicy(DefaultApplication.retryPolicy);
		requestQueue.add(testRequestNews);
	}
	
	
	
	/**
	 * The number is passed in and not stored in phoneNumber, and the request is queued only when
	 * checkNetwork() returns false.
	 */
	final void checkPhoneNumber(String pNumber) {

		
		if (!DefaultApplication.checkNetwork()) {			
			// 构建POST请求
			Map<String, String> params = new HashMap<String, String>();
			params.put("phoneNumber",pNumber );
			
			
			showLoading("处理中，请稍后..", true);

			FormPostRequest checkRequestNews = new FormPostRequest(ApiUrls.checkAccountUrl, 
					checkPhoneListener,
					checkPhoneErrorListener, params);
			checkRequestNews.setRetryPolicy(DefaultApplication.retryPolicy);
			requestQueue.add(checkRequestNews);
		}
	}
	
	
	private Response.Listener checkPhoneListener = new RegistCheckListener(this);
	
	private Response.ErrorListener checkPhoneErrorListener = new RegistCheckErrorListener(this);
	
	
	private View.OnClickListener registClickListener = new RegistRefreshClick(this);
	
	private Response.Listener verifyListener= new RegistLoginListener(this);
	
	private Response.ErrorListener verifyErrorListener = new RegistCaptchaErrorListener(this);
	
	
	
	/**
	 * Reached only through checkAndVerify, which has already rejected an empty code.
	 */
	private void verifyCode(String vCode) {
		// 构建POST请求
		Map<String, String> params = new HashMap<String, String>();
		params.put("phoneNumber", phoneNumber);
		params.put("verificationCode", vCode);
		

		showLoading("验证中，请稍后...", false);

		FormPostRequest checkRequestNews = new FormPostRequest(ApiUrls.checkVerificationCodeUrl, 
				verifyListener,
				verifyErrorListener, params);
		checkRequestNews.setRetryPolicy(DefaultApplication.retryPolicy);
		requestQueue.add(checkRequestNews);
	}

	final void checkAndVerify() {
		// Trimming makes a code of only spaces count as empty, so it gets the prompt toast and no
		// request is sent.
		String verifyCode = checkCodeInput.getText().toString().trim();
		if (verifyCode.equals("")) {
			showToast("请输入手机验证码", Toast.LENGTH_SHORT);
		}else {
			verifyCode(verifyCode);
		}
	}
	
	
	
	
	private View.OnClickListener backClickListener = new RegistCancelClick(this);
	
	

	Response.Listener codeImageListener = new RegistEmptyListener(this);
	

	
	Response.ErrorListener codeImageErrorListener = new RegistEmptyErrorListener(this);
	
}
