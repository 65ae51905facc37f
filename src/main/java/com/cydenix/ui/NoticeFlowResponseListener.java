/*
 * Turns the reply to a document-handling flow step query into a step picker. On success
 * variableName goes into HomeActivity.selectedDocId, and a non-empty data array opens an
 * ItemListDialogC with a DocumentStepResultHandler carrying the flow and form ids and names.
 */
package com.cydenix.ui;

import android.util.Log;
import android.widget.Toast;

import com.android.volley.Response;
import com.ralritor.flows.ItemListDialogC;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class NoticeFlowResponseListener implements Response.Listener {
	final HomeActivity activity;

	public NoticeFlowResponseListener(HomeActivity activity, String flowId, String flowName, String formId, String formName) {
		this.activity = activity;
		this.flowId = flowId;
		this.flowName = flowName;
		this.formId = formId;
		this.formName = formName;
	}

	public void handleNoticeFlow(JSONObject jsonObject) {
		Log.d("首页查询公文处理流程步骤数据 ", jsonObject.toString());
		// Dismissed before parsing, so the progress indicator closes on every path, including the
		// JSONException one.
		this.activity.dismissProgress();
		try {
			if (jsonObject.getString("success").equals("true")) {
				this.activity.selectedDocId = jsonObject.getString("variableName");
				JSONArray accessoryArray = jsonObject.getJSONArray("data");
				// An empty array gets the long "no processing flow found" toast instead of a
				// dialog, while a failure reply gets its own message as a short toast.
				if (accessoryArray.length() <= 0)
					this.activity.showToast("未查询到处理流程，请联系管理员 ", Toast.LENGTH_LONG);
				else {
					ItemListDialogC dialog = new ItemListDialogC(this.activity, accessoryArray, 
							new DocumentStepResultHandler(this.activity, flowId, flowName, formId, formName));
					dialog.showDialog();
				}
			} else {
				String message = jsonObject.getString("message");
				this.activity.showToast(message, Toast.LENGTH_SHORT);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			this.activity.showToast("未查询到处理流程，请联系管理员 ", Toast.LENGTH_LONG);
		}
	}

	@Override
	public void onResponse(Object response) {
		handleNoticeFlow((JSONObject) response);
	}

	private String flowId;
	private String flowName;
	private String formId;
	private String formName;
}
