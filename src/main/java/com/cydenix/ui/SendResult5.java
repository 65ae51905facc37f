/*
 * Confirms a task as completed by posting a form with processType 5 through the Volley queue.
 * onCreate clears stored paths for fileType 10 and sets recording names. It then calls initViews,
 * which keeps the taskId, acceptUserId and flowId extras in extraText, extraLabel and extraName.
 * confirmTaskComplete sends these as taskId, sendUserId and flowId with the message, location and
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
 * 确认已完成同意提交。
 */
public class SendResult5 extends AttachmentActivity {

	private View.OnClickListener clickListener = new SubmitClick5(this);
	private Response.Listener successListener = new SubmitResponseListener5(this);
	private Response.ErrorListener errorListener = new SubmitErrorListener5(this);

	void confirmTaskComplete(String message) {
		// Returns before the loading dialog when checkNetwork returns true.
		if (DefaultApplication.checkNetwork()) {
			return;
		}

		Map<String, String> params = new HashMap<String, String>();
		params.put("userId", userId);
		// SendResult6 posts to the same processOperateForTaskUrl with processType 2; this is the
		// only parameter value that differs between the two.
		params.put("processType", "5");
		params.put("taskId", extraText);
		params.put("sendUserId", extraLabel);
		params.put("flowId", extraName);
		params.put("content", message);
		params.put("from", "Android");
		params.put("longitude", longitude);
		params.put("latitude", latitude);
		params.put("position", position);
		params.put("token", token);

		showLoading(this.getResources().getString(R.string.dealing_info), true);
		FormPostRequest req = new FormPostRequest(ApiUrls.processOperateForTaskUrl,
				successListener, errorListener, params);
		req.setRetryPolicy(DefaultApplication.retryPolicy);
		requestQueue.add(req);
	}

	@Override
	public void initViews() {
		super.initViews();
		Bundle bundle = this.getIntent().getExtras();
		extraText = bundle.getString("taskId");
		extraLabel = bundle.getString("acceptUserId");
		extraName = bundle.getString("flowId");

		sendButton.setOnClickListener(clickListener);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 加载Layout
		setContentView(R.layout.sendresult5);

		// 清空文件路径表
		fileType = 10;
		AppDataDao.clearFilePaths(fileType);

		// 设置语音和视频的默认名称
		fileSuffix = "确认已完成录音.mp3";
		videoSuffix = "视频录制（确认完成）.mp4";

		initViews();
	}
}
