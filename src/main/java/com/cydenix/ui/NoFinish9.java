/*
 * Screen for declining to appeal an attendance exception, with voice or video handled by the
 * inherited attachment code. onCreate sets media type 23 and the file suffixes, calls
 * clearFilePaths for that type, and builds the views. initViews parses the type9Data extra into
 * exceptionData. submitStateDetail copies four clock fields from that object, together with the
 * advice text, into a form posted to the attendance save URL. The response listener expects a JSON
 * object.
 */
package com.cydenix.ui;

import android.os.Bundle;
import android.view.View;

import com.android.volley.Response;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import com.ralritor.R;
import com.ralritor.base.AttachmentActivity;
import com.ralritor.net.ApiUrls;
import com.ralritor.net.AppDataDao;
import com.ralritor.net2.FormPostRequest;
import com.qcremote.DefaultApplication;

/**
 * 考勤不申诉
 */
public class NoFinish9 extends AttachmentActivity {

	private String type9Data = "";
	/**
	 * Stays null when type9Data is not valid JSON.
	 */
	private JSONObject exceptionData = null;

	private View.OnClickListener submitClickListener = new NoFinish9SubmitClickListener(this);
	private Response.Listener<JSONObject> responseListener = new NoFinish9ResponseListener(this);
	private Response.ErrorListener errorListener = new NoFinish9ErrorListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.nofinish9);
		// fileType 23 is set before clearFilePaths uses it and before initViews runs.
		fileType = 23;
		AppDataDao.clearFilePaths(fileType);
		fileSuffix = "考勤不申诉录音.mp3";
		videoSuffix = "视频录制（考勤不申诉）.mp4";
		initViews();
	}

	@Override
	public void initViews() {
		super.initViews();
		// type9Data must be in the extras; submitStateDetail needs it to hold clockId,
		// exceptionType, clockUserId and clockDate.
		type9Data = getIntent().getExtras().getString("type9Data");
		try {
			exceptionData = new JSONObject(type9Data);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		sendButton.setOnClickListener(submitClickListener);
	}

	/**
	 * 提交考勤状态详情
	 */
	void submitStateDetail(String advice) {

		// A fast repeat click returns silently without sending.
		if (com.galvotec.ClickThrottle.isFastClick()) {
			return;
		}
		Map<String, String> params = new HashMap<>();
		params.put("userId", userId);
		params.put("stateDetail", advice);
		// dayClockStateFlag is always sent as the string "false" from this screen.
		params.put("dayClockStateFlag", "false");
		try {
			// The keys are read in order and the first missing one ends the copying; if
			// clockUserId is absent, clockId and exceptionType are sent but clockUserId and
			// clockDate are not, and the request is still queued.
			params.put("clockId", exceptionData.getString("clockId"));
			params.put("exceptionType", exceptionData.getString("exceptionType"));
			params.put("clockUserId", exceptionData.getString("clockUserId"));
			params.put("clockDate", exceptionData.getString("clockDate"));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		params.put("from", "Android");
		params.put("longitude", longitude);
		params.put("latitude", latitude);
		params.put("position", position);
		params.put("token", token);
		// Opens the loading dialog before the request is queued with the shared retry policy.
		showLoading("处理中，请稍后...", true);
		FormPostRequest request = new FormPostRequest(ApiUrls.saveAttendanceStateUrl, responseListener, errorListener, params);
		request.setRetryPolicy(DefaultApplication.retryPolicy);
		requestQueue.add(request);
	}

}
