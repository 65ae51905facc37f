/*
 * Attendance appeal screen. onCreate sets the layout, uses attachment file type 22 (clearing any
 * stored paths for it) and sets the recording names, then initViews parses the "type9Data" extra
 * into clockJson and hooks the send button to AppealClick9. submitAppeal builds a form from
 * clockJson's clockId and exceptionType plus the user, location and token fields, and posts it to
 * saveAttendanceStateUrl with the shared retry policy. The outcome goes to the response and error
 * listeners created with the fields. initViews must have parsed clockJson before submitAppeal
 * runs.
 */
package com.cydenix.ui;

import android.os.Bundle;
import android.view.View;

import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.ralritor.net.ApiUrls;
import com.ralritor.net.AppDataDao;
import com.ralritor.R;
import com.ralritor.base.AttachmentActivity;
import com.ralritor.net2.FormPostRequest;
import com.qcremote.DefaultApplication;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

// 考勤申诉
public class SendResult9 extends AttachmentActivity {
	private String typeData;
	private JSONObject clockJson;

	/**
	 * Each listener gets this activity so it can call back into it, for example the click listener
	 * into submitAppeal.
	 */
	private View.OnClickListener clickListener = new AppealClick9(this);
	private Listener responseListener = new AppealResponseListener9(this);
	private ErrorListener errorListener = new AppealErrorListener9(this);

	/**
	 * Files an appeal (giveup "0") for the record in clockJson. It does nothing, with no dialog
	 * shown, while DefaultApplication.checkNetwork() is true.
	 */
	void submitAppeal(String str) {
		if (DefaultApplication.checkNetwork()) {
			return;
		}
		
		Map params = new HashMap();
		params.put("userId", userId);
		params.put("stateDetail", str);
		params.put("giveup", "0");
		try {
			// The record id goes out under the key "clockId", taken from the same key in the
			// intent's JSON.
			params.put("clockId", clockJson.getString("clockId"));
			params.put("exceptionType", clockJson.getString("exceptionType"));
		} catch (JSONException e) {
			e.printStackTrace();
			return;
		}
		params.put("from", "Android");
		
		params.put("longitude", longitude);
		params.put("latitude", latitude);
		params.put("position", position);
		
		params.put("token", token);
		
		// The loading dialog opens only after every parameter is in place, so a failed JSON read
		// above leaves no dialog open.
		showLoading("处理中，请稍后...", true);
		FormPostRequest request = new FormPostRequest(ApiUrls.saveAttendanceStateUrl,
				responseListener, errorListener, params);
		
		request.setRetryPolicy(DefaultApplication.retryPolicy);
		requestQueue.add(request);
	}

	@Override
	public void initViews() {
		super.initViews();
		// Location fields are reset to empty after super.initViews(), so an appeal starts with
		// empty longitude, latitude and position.
		longitude = "";
		latitude = "";
		position = "";
		typeData = this.getIntent().getExtras().getString("type9Data");
		try {
			clockJson = new JSONObject(typeData);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		sendButton.setOnClickListener(clickListener);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sendresult9);
		// Type 22 is the key under which AppDataDao keeps this screen's attachment paths; they are
		// cleared before initViews runs.
		fileType = 22;
		AppDataDao.clearFilePaths(fileType);
		fileSuffix = "考勤申诉录音.mp3";
		videoSuffix = "视频录制（考勤申诉）.mp4";
		initViews();
	}
}
