/*
 * Screen for rejecting an attendance exception, with voice or video handled by the inherited
 * attachment code. onCreate sets media type 21 and the file suffixes, calls clearFilePaths for
 * that type, and builds the views. initViews parses the type8Data extra into exceptionData.
 * submitAuditCheck reads clockId and exceptionType from that object and posts them with the advice
 * text to the attendance update URL. The response listener expects a JSON object.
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
 * 考勤处理不同意
 */
public class NoFinish8 extends AttachmentActivity {

	/** 成员变量声明 */
	private String type8Data = "";
	/**
	 * Stays null when type8Data is not valid JSON.
	 */
	private JSONObject exceptionData = null;

	private View.OnClickListener submitClickListener = new NoFinish8SubmitClickListener(this);
	private Response.Listener<JSONObject> responseListener = new NoFinish8ResponseListener(this);
	private Response.ErrorListener errorListener = new NoFinish8ErrorListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.nofinish8);
		// fileType 21 is set before clearFilePaths uses it and before initViews runs.
		fileType = 21;
		AppDataDao.clearFilePaths(fileType);
		fileSuffix = "考勤审核异常录音.mp3";
		videoSuffix = "视频录制（考勤申诉异常）.mp4";
		initViews();
	}

	@Override
	public void initViews() {
		super.initViews();
		// type8Data must be in the extras; submitAuditCheck needs it to hold a JSON object with
		// clockId and exceptionType.
		type8Data = getIntent().getExtras().getString("type8Data");
		try {
			exceptionData = new JSONObject(type8Data);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		sendButton.setOnClickListener(submitClickListener);
	}

	/**
	 * 提交考勤审核
	 */
	void submitAuditCheck(String advice) {

		// A fast repeat click returns silently without sending.
		if (com.galvotec.ClickThrottle.isFastClick()) {
			return;
		}
		Map<String, String> params = new HashMap<>();
		params.put("userId", userId);
		params.put("checkDetail", advice);
		// checkFlag is fixed to "0" on this screen.
		params.put("checkFlag", "0");
		try {
			// clockId is sent as stateId. getString stops at the first missing key, so without
			// exceptionType the form goes out with stateId only, and without clockId it goes out
			// with neither; the request is still queued.
			params.put("stateId", exceptionData.getString("clockId"));
			params.put("exceptionType", exceptionData.getString("exceptionType"));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		params.put("from", "Android");
		params.put("longitude", longitude);
		params.put("latitude", latitude);
		params.put("position", position);
		params.put("token", token);
		// Opens the loading dialog before the request is queued with the shared retry policy.
		showLoading("审核中，请稍后...", true);
		FormPostRequest request = new FormPostRequest(ApiUrls.updateAttendanceStateUrl, responseListener, errorListener, params);
		request.setRetryPolicy(DefaultApplication.retryPolicy);
		requestQueue.add(request);
	}

}
