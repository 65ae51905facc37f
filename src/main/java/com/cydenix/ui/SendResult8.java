package com.cydenix.ui;

import android.os.Bundle;
import android.util.Log;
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

// 考勤审核
public class SendResult8 extends AttachmentActivity {
	private String typeData;
	private JSONObject clockJson;

	private View.OnClickListener clickListener = new ApproveClick8(this);
	private Listener responseListener = new ApproveResponseListener8(this);
	private ErrorListener errorListener = new ApproveErrorListener8(this);
	
	/**
	 * Sends an approval (checkFlag "1") for the record in clockJson. When
	 * DefaultApplication.checkNetwork() is true it returns before the progress dialog or any
	 * request, so the screen stays as it was.
	 */
	void submitCheck(String str) {
		if (DefaultApplication.checkNetwork()) {
			return;
		}
		
		Map params = new HashMap();
		params.put("userId", userId);
		params.put("checkDetail", str);
		params.put("checkFlag", "1");
		try {
			// If "clockId" is missing, neither key is added; if only "exceptionType" is missing,
			// stateId is still added. In both cases the exception is logged and no request
			// goes out.
			params.put("stateId", clockJson.getString("clockId"));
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
		
		Log.d("审核参数", params.toString());
		showLoading("审核中，请稍后...", true);
		FormPostRequest request = new FormPostRequest(ApiUrls.updateAttendanceStateUrl,
				responseListener, errorListener, params);
		
		request.setRetryPolicy(DefaultApplication.retryPolicy);
		requestQueue.add(request);
	}

	@Override
	public void initViews() {
		super.initViews();
		// The "type8Data" extra must be a JSON object string; if parsing fails, clockJson stays
		// null.
		typeData = this.getIntent().getExtras().getString("type8Data");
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
		setContentView(R.layout.sendresult8);
		// Attachment paths for this screen are stored under fileType 20 and cleared on each open.
		fileType = 20;
		AppDataDao.clearFilePaths(fileType);
		fileSuffix = "考勤异常审核通过录音.mp3";
		videoSuffix = "视频录制（考勤异常审核通过）.mp4";
		initViews();
	}
}
