/*
 * Submits an approval for a workflow task as a form POST through the Volley request queue.
 * onCreate loads the layout, clears stored file paths for fileType 28 and sets default recording
 * names. It then calls initViews, which reads the task and process ids and parses routing values
 * from the jsbackdata JSON. initViews also binds the back and send buttons to listener objects
 * built with this activity. saveFlow combines those fields with the typed message, the approver
 * list read from AppDataDao and location values, and the request's outcome goes to the success or
 * error listener.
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
 * 发流程审核同意页面
 */
public class SendResult10 extends AttachmentActivity {

	private String taskId = "",processInstanceId = "", processDefinitionId = "";
	/**
	 * These keep their empty defaults unless initViews parses them from jsbackdata, so saveFlow
	 * still has a value to send for each of them when parsing fails.
	 */
	private String assigneeType = "", variableName = "", variableValue = "";
	private String multiTask = "", jsBackData = "";

	private View.OnClickListener submitClickListener = new ReviewSubmitClick10(this);
	private Response.Listener successListener = new ReviewResponseListener10(this);
	private Response.ErrorListener errorListener = new ReviewErrorListener10(this);
	private View.OnClickListener backClickListener = new ReviewCloseClick10(this);

	final void saveFlow() {
		// When checkNetwork returns true, nothing is built or sent and no loading dialog appears.
		if (DefaultApplication.checkNetwork()) {
			return;
		}

		String message = messageInput.getText().toString().trim();
		Map<String, String> params = new HashMap<String, String>();
		params.put("userId", userId);
		params.put("commtent", message);// 操作意见
		params.put("taskId", taskId);
		params.put("processInstanceId", processInstanceId);
		params.put("processDefinitionId", processDefinitionId);
		params.put("assigneeType", assigneeType);
		params.put("variableName", variableName);
		params.put("variableValue", variableValue);
		params.put("multiTask", multiTask);

		RecordSet rs = AppDataDao.queryReimbursePersons();
		String accounts = "", approveUserIds = "";
		// Each row adds its value plus a comma; for two rows with accounts a and b this yields
		// "a,b," before the trim below cuts it to "a,b".
		for (int i = 0; i < rs.getCount(); i++) {
			accounts = accounts + rs.getString(i, "account") + ",";
			approveUserIds = approveUserIds + rs.getString(i, "userid") + ",";
		}

		// The empty check matters when the approver table has no rows, since substring(0, -1) on
		// an empty string would throw.
		if (!accounts.equals("")) {
			accounts = accounts.substring(0, accounts.length() - 1);
		}

		if (!approveUserIds.equals("")) {
			approveUserIds = approveUserIds.substring(0, approveUserIds.length() - 1);
		}
		params.put("accounts", accounts);
		params.put("sendUserName", "");
		params.put("approveUserIds", approveUserIds);// 审核人
		params.put("from", "Android");
		params.put("longitude", longitude);
		params.put("latitude", latitude);
		params.put("position", position);

		Log.d("流程审核params：", params.toString());
		// The token is added after the log call, so it never appears in the logged map.
		params.put("token", token);

		showLoading("审核中，请稍后...", true);
		FormPostRequest req = new FormPostRequest(ApiUrls.saveFlowUrl, successListener,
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
			// A missing key throws at that getString and the later keys are skipped; for example,
			// without multiTask the first three values are set while multiTask stays empty.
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
		setContentView(R.layout.sendresult10);

		// 清空文件路径表
		fileType = 28;
		AppDataDao.clearFilePaths(fileType);

		// 设置语音和视频的默认名称
		fileSuffix = "发流程审核同意录音.mp3";
		videoSuffix = "视频录制（发流程审核同意）.mp4";

		// initViews runs after setContentView because it looks up imgbtn_mainback in this layout.
		initViews();
	}
}
