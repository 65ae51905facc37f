/*
 * Submits an approval of a document workflow task as a form POST through the Volley request queue.
 * onCreate loads the layout, clears stored file paths for fileType 34 and sets recording names. It
 * then calls initViews, which reads the task and process ids, parses routing values from
 * jsbackdata and binds the back and send buttons. submitDocumentApproval takes the message as an
 * argument, adds the approver list from AppDataDao and the token, and hands the outcome to the
 * success or error listener.
 */
package com.cydenix.ui;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;

import com.android.volley.Response;
import com.ralritor.net.ApiUrls;
import com.ralritor.net.AppDataDao;
import com.db.RecordSet;
import com.ralritor.R;
import com.ralritor.base.AttachmentActivity;
import com.qcremote.DefaultApplication;
import com.ralritor.net2.FormPostRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 公文审核页面
 */
public class SendResult12_ShenHe extends AttachmentActivity {
	
	private String taskId = "",processInstanceId = "", processDefinitionId = "";
	/**
	 * These stay empty unless initViews parses them from jsbackdata, and in that case they are
	 * sent as empty strings.
	 */
	private String assigneeType = "", variableName = "", variableValue = "";
	private String multiTask = "", jsBackData = "";

	private View.OnClickListener submitClickListener = new ShenHeSubmitClick12(this);
	private Response.Listener successListener = new ShenHeResponseListener12(this);
	private Response.ErrorListener errorListener = new ShenHeErrorListener12(this);
	private View.OnClickListener backClickListener = new ShenHeCloseClick12(this);

	void submitDocumentApproval(String message) {
		// This runs before the network check, so the keyboard is hidden on every call, including
		// calls that return early.
		hideSoftInput(sendButton);
		
		if (DefaultApplication.checkNetwork()) {
			return;
		}
		
		Map<String, String> params = new HashMap<String, String>();
		params.put("userId", userId);
		params.put("taskId", taskId);
		params.put("processDefinitionId", processDefinitionId);
		params.put("processInstanceId", processInstanceId);
		
		RecordSet rs_person = AppDataDao.queryReimbursePersons();
		String accounts = "", approveUserIds = "";
		// Builds comma-joined lists; rows a and b give "a,b," which the trims below cut to "a,b",
		// and an empty table skips the trims, which would otherwise throw on substring(0, -1).
		for (int i = 0; i < rs_person.getCount(); i++) {
			accounts = accounts + rs_person.getString(i, "account") + ",";
			approveUserIds = approveUserIds + rs_person.getString(i, "userid") + ",";
		}		
		if (!accounts.equals("")) {
			accounts = accounts.substring(0, accounts.length() - 1);
		}
		if (!approveUserIds.equals("")) {
			approveUserIds = approveUserIds
					.substring(0, approveUserIds.length() - 1);
		}

		params.put("accounts", accounts);
		params.put("sendUserName", "");
		params.put("approveUserIds", approveUserIds);// 审核人
		
		params.put("assigneeType", assigneeType);
		params.put("variableName", variableName);
		params.put("variableValue", variableValue);
		// Unlike the other fields, the comment text comes from the caller's argument rather than
		// from a view read here.
		params.put("commtent", message);
		params.put("multiTask", multiTask);
		
		Log.d("公文审核params：", params.toString());
		// Added after the log line, so the token is not logged.
		params.put("token", token);

		showLoading("审核中，请稍后...", true);
		FormPostRequest req = new FormPostRequest(ApiUrls.saveDocFlowUrl, successListener,
				errorListener, params);
		req.setRetryPolicy(DefaultApplication.retryPolicy);
		requestQueue.add(req);	
	}

	@Override
	public void initViews() {
		super.initViews();
		// 接收参数
		Bundle bundle = getIntent().getExtras();
		taskId = bundle.getString("taskId");
		processInstanceId = bundle.getString("processInstanceId");
		processDefinitionId = bundle.getString("definitionId");
		jsBackData = bundle.getString("jsbackdata");
		try {
			// A JSONException stops at the first missing or bad key; fields set before it keep
			// their parsed values and later ones stay empty.
			JSONObject js = new JSONObject(jsBackData);
			assigneeType = js.getString("assigneeType");
			variableName = js.getString("variableName");
			variableValue = js.getString("variableValue");
			multiTask = js.getString("multiTask");
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		ImageButton btnMainBack = (ImageButton) findViewById(R.id.imgbtn_mainback);
		btnMainBack.setOnClickListener(backClickListener);
		sendButton.setOnClickListener(submitClickListener);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 加载Layout
		setContentView(R.layout.sendresult12_shenhe);

		// 清空文件路径表
		fileType = 34;
		AppDataDao.clearFilePaths(fileType);

		// 设置语音和视频的默认名称
		fileSuffix = "公文审核录音.mp3";
		videoSuffix = "视频录制（公文审核）.mp4";

		// initViews runs after setContentView because it looks up imgbtn_mainback in this layout.
		initViews();
	}
}
