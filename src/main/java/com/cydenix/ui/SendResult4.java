/*
 * Posts the adoption of a piece of advice as a form request through the Volley queue. onCreate
 * clears stored paths for fileType 9 and sets recording names. It then calls initViews, which
 * keeps the taskId extra in extraText and the acceptUserId extra in extraLabel.
 * submitAdviceAdoption sends them as adviceId and acceptUserId with the message, location and
 * token, and the outcome goes to the success or error listener.
 */
package com.cydenix.ui;

import android.os.Bundle;
import android.view.View;

import com.android.volley.Response;
import com.ralritor.net.ApiUrls;
import com.ralritor.net.AppDataDao;
import com.ralritor.R;
import com.ralritor.base.AttachmentActivity;
import com.qcremote.DefaultApplication;
import com.ralritor.net2.FormPostRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * 建议采纳的回复
 */
public class SendResult4 extends AttachmentActivity {

	private View.OnClickListener submitClickListener = new AdoptSubmitClick4(this);

	private Response.Listener successListener = new AdoptResponseListener4(this);

	private Response.ErrorListener errorListener = new AdoptErrorListener4(this);

	void submitAdviceAdoption(String message) {
		// When checkNetwork returns true, the method returns before any dialog is shown or request
		// queued.
		if (DefaultApplication.checkNetwork()) {
			return;
		}
		Map<String, String> params = new HashMap<String, String>();
		params.put("userId", userId);
		params.put("adviceId", extraText);
		// Fixed at 1 for every request sent from this screen.
		params.put("accept", "1");
		// extraLabel holds the acceptUserId extra read in initViews.
		params.put("acceptUserId", extraLabel);
		params.put("content", message);
		params.put("from", "Android");
		params.put("longitude", longitude);
		params.put("latitude", latitude);
		params.put("position", position);
		params.put("token", token);
		
		showLoading(this.getResources().getString(R.string.dealing_info), true);
		FormPostRequest req = new FormPostRequest(ApiUrls.processOperateForAdviceUrl,
				successListener, errorListener, params);
		// The request goes on the inherited requestQueue with the retry policy held by
		// DefaultApplication.
		req.setRetryPolicy(DefaultApplication.retryPolicy);
		requestQueue.add(req);
	}

	@Override
	public void initViews() {
		super.initViews();
		Bundle bundle = this.getIntent().getExtras();
		extraText = bundle.getString("taskId");
		extraLabel = bundle.getString("acceptUserId");

		sendButton.setOnClickListener(submitClickListener);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 加载Layout
		this.setContentView(R.layout.sendresult4);

		// 清空文件路径表
		fileType = 9;
		AppDataDao.clearFilePaths(fileType);

		// 设置语音和视频的默认名称
		fileSuffix = "建议采纳录音.mp3";
		videoSuffix = "视频录制（建议采纳）.mp4";

		initViews();
	}
}
