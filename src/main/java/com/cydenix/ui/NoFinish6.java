/*
 * Screen for rejecting a flow task, with voice or video handled by the inherited attachment code.
 * onCreate sets media type 6 and the file suffixes, calls clearFilePaths for that type, and builds
 * the views. initViews reads the task, receiver and flow ids from the launching intent.
 * submitDisagreement posts them as a form to the task operation URL, with this activity held by
 * the response and error listeners.
 */
package com.cydenix.ui;

import android.os.Bundle;
import android.view.View;

import com.android.volley.Response;

import java.util.HashMap;
import java.util.Map;

import com.ralritor.R;
import com.ralritor.base.AttachmentActivity;
import com.ralritor.net.ApiUrls;
import com.ralritor.net.AppDataDao;
import com.ralritor.net2.FormPostRequest;
import com.qcremote.DefaultApplication;

/**
 * 流程办理不同意
 */
public class NoFinish6 extends AttachmentActivity {

	private Response.Listener responseListener = new NoFinish6ResponseListener(this);
	private Response.ErrorListener errorListener = new NoFinish6ErrorListener(this);
	private View.OnClickListener submitClickListener = new NoFinish6SubmitClickListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.nofinish6);
		// fileType is set before clearFilePaths uses it and before initViews runs.
		fileType = 6;
		AppDataDao.clearFilePaths(fileType);
		fileSuffix = "计划任务不同意录音.mp3";
		videoSuffix = "视频录制（任务不同意）.mp4";
		initViews();
	}

	@Override
	public void initViews() {
		super.initViews();
		Bundle extras = getIntent().getExtras();
		extraText = extras.getString("taskId"); // 任务Id
		extraLabel = extras.getString("acceptUserId"); // 接收人Id
		// The launching intent must carry these extras; all three are sent by submitDisagreement.
		extraName = extras.getString("flowId"); // 流程Id
		sendButton.setOnClickListener(submitClickListener);
	}

	/**
	 * 提交不同意
	 */
	void submitDisagreement(String advice) {

		// A fast repeat click returns silently without sending.
		if (com.galvotec.ClickThrottle.isFastClick()) {
			return;
		}
		Map<String, String> params = new HashMap<>();
		params.put("userId", userId);
		// processType "3" is what separates this form from the other screens that post the same
		// fields to processOperateForTaskUrl.
		params.put("processType", "3");
		params.put("taskId", extraText);
		// The receiver id read from acceptUserId is sent as sendUserId.
		params.put("sendUserId", extraLabel);
		params.put("flowId", extraName);
		params.put("content", advice);
		params.put("from", "Android");
		params.put("longitude", longitude);
		params.put("latitude", latitude);
		params.put("position", position);
		params.put("token", token);
		showLoading(getResources().getString(R.string.dealing_info), true);
		FormPostRequest request = new FormPostRequest(ApiUrls.processOperateForTaskUrl, responseListener, errorListener, params);
		// Uses the shared retry policy; the loading dialog is opened just before queueing.
		request.setRetryPolicy(DefaultApplication.retryPolicy);
		requestQueue.add(request);
	}

}
