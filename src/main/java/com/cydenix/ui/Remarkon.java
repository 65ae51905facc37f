/*
 * Lets the user write a remark on a report task and post it to the server. initViews reads the
 * task id and the receiving user's id from the launching intent. submitRemark puts them, the
 * remark text and the inherited userId and token into a form POST to judgeForUserReportUrl, and
 * successListener or errorListener gets the reply. finishWithResult returns sendState to the
 * caller with result code 299, and the back key also goes through it.
 */
package com.cydenix.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.ralritor.net.ApiUrls;
import com.ralritor.R;
import com.ralritor.base.BaseActivity;
import com.ralritor.net2.FormPostRequest;
import com.qcremote.DefaultApplication;

import java.util.HashMap;
import java.util.Map;

/**
 * 备注
 * 
 * 
 */
public class Remarkon extends BaseActivity {
	EditText sendInfoEdit;// 正文内容编辑框
	Button sendButton;// 提交按钮
	private String taskId;// 任务ID
	private String acceptUserId;
	/**
	 * Returned to the caller as SendState; it starts empty, so closing before any change returns
	 * "".
	 */
	String sendState = "";// 发送状态

	private OnClickListener backListener = new RemarkonCloseClick(this);

	private OnClickListener sendListener = new RemarkonSubmitClick(this);
	private Listener successListener = new RemarkonSubmitListener(this);
	private ErrorListener errorListener = new RemarkonSubmitErrorListener(this);

	/**
	 * Reuses the launching intent, so the caller gets its own extras back plus SendState; 299 is
	 * the result code the caller has to test for.
	 */
	final void finishWithResult() {

		Intent intent = getIntent();
		Bundle data = new Bundle();
		data.putString("SendState", sendState);// 返回发送状态
		intent.putExtras(data);
		this.setResult(299, intent);
		finish();

	}

	/**
	 * Posts one remark for the current task to judgeForUserReportUrl; the reply goes to the
	 * listeners, not to a return value.
	 */
	void submitRemark(String remakCotnents) {

		// The request is built only when DefaultApplication.checkNetwork() returns false;
		// otherwise nothing is sent and no loading indicator shows.
		if (!DefaultApplication.checkNetwork()) {
			Map<String, String> params = new HashMap<String, String>();
			params.put("userId", userId);
			// The task id goes out under the key reportid.
			params.put("reportid", taskId);
			params.put("acceptUserId", acceptUserId);
			params.put("content", remakCotnents);
			params.put("from", "android");
			params.put("token", token);

			// The loading indicator shows before the request is queued; the response and error
			// listeners handle what comes after.
			showLoading(getResources().getString(R.string.dealing_info), true);
			FormPostRequest request = new FormPostRequest(
					ApiUrls.judgeForUserReportUrl, successListener, errorListener,
					params);
			// 设置访问超时时间
			request.setRetryPolicy(DefaultApplication.retryPolicy);
			requestQueue.add(request);
		}

	}

	@Override
	public void initViews() {
		super.initViews();

		// getExtras returns null when the intent has no extras, and the reads below would then
		// throw.
		Bundle extras = getIntent().getExtras();
		taskId = extras.getString("taskId");// 任务ID
		acceptUserId = extras.getString("acceptUserId");

		((ImageButton) findViewById(R.id.imgbtn_mainback))
				.setOnClickListener(backListener);

		sendInfoEdit = (EditText) findViewById(R.id.edtv_sendinfo);
		sendButton = (Button) findViewById(R.id.btn_send);
		sendButton.setOnClickListener(sendListener);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.remarkon);

		initViews();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean returnValue = true;
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK: {
			// The back key goes through finishWithResult, so the caller gets a result with
			// SendState instead of a plain cancel.
			finishWithResult();
			break;
		}
		default:
			returnValue = super.onKeyDown(keyCode, event);
			break;
		}
		return returnValue;
	}
}
