/*
 * Screen for recording that an advice item was not adopted, with voice or video handled by the
 * inherited attachment code. onCreate sets the media type and file suffixes, calls clearFilePaths
 * for type 4 and builds the views. initViews reads the advice and receiver ids from the launching
 * intent. submitAdvice posts a form to the advice operation URL through the inherited request
 * queue, and the response and error listeners receive this activity.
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
 * 建议未采纳
 */
public class NoFinish4 extends AttachmentActivity {

	private View.OnClickListener submitClickListener = new NoFinish4SubmitClickListener(this);
	private Response.Listener responseListener = new NoFinish4ResponseListener(this);
	private Response.ErrorListener errorListener = new NoFinish4ErrorListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.nofinish4);
		// fileType 4 is set before clearFilePaths uses it and before initViews runs.
		fileType = 4;
		AppDataDao.clearFilePaths(fileType);
		fileSuffix = "建议未采纳录音.mp3";
		videoSuffix = "视频录制（建议未采纳）.mp4";
		initViews();
	}

	@Override
	public void initViews() {
		super.initViews();
		Bundle extras = getIntent().getExtras();
		// The taskId extra is later sent as adviceId.
		extraText = extras.getString("taskId"); // 任务Id
		extraLabel = extras.getString("acceptUserId"); // 接收人Id
		sendButton.setOnClickListener(submitClickListener);
	}

	/**
	 * 提交建议结果
	 */
	void submitAdvice(String advice) {

		// A fast repeat click returns silently without sending.
		if (com.galvotec.ClickThrottle.isFastClick()) {
			return;
		}
		Map<String, String> params = new HashMap<>();
		params.put("userId", userId);
		params.put("adviceId", extraText);
		// accept is fixed to "2" on this screen.
		params.put("accept", "2");
		params.put("acceptUserId", extraLabel);
		params.put("content", advice);
		params.put("from", "Android");
		params.put("longitude", longitude);
		params.put("latitude", latitude);
		params.put("position", position);
		params.put("token", token);
		showLoading(getResources().getString(R.string.dealing_info), true);
		FormPostRequest request = new FormPostRequest(ApiUrls.processOperateForAdviceUrl, responseListener, errorListener, params);
		// Uses the shared retry policy from DefaultApplication; the loading dialog is opened just
		// before the request is queued.
		request.setRetryPolicy(DefaultApplication.retryPolicy);
		requestQueue.add(request);
	}

}
