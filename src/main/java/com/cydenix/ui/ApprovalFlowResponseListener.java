/*
 * Turns the reply to an approval-flow step query into a step picker. On success the reply's
 * variableName is stored in HomeActivity.selectedDocId, and a non-empty data array opens an
 * ItemListDialogA. Its ProcessStepResultHandler carries the flow and form ids and names given to
 * the constructor.
 */
package com.cydenix.ui;

import android.util.Log;
import android.widget.Toast;

import com.android.volley.Response;
import com.ralritor.flows.ItemListDialogA;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class ApprovalFlowResponseListener implements Response.Listener {
	final HomeActivity activity;

	public ApprovalFlowResponseListener(HomeActivity activity, String flowId, String flowName, String formId, String formName) {
		this.activity = activity;
		this.flowId = flowId;
		this.flowName = flowName;
		this.formId = formId;
		this.formName = formName;
	}

	public void handleApprovalFlow(JSONObject jsonObject) {
		Log.d("首页查询审批流程步骤数据 ", jsonObject.toString());
		this.activity.dismissProgress();
		try {
			if (jsonObject.getString("success").equals("true")) {
				// variableName is read before data, so a reply lacking it goes to the catch branch
				// and no dialog opens.
				this.activity.selectedDocId = jsonObject.getString("variableName");
				JSONArray accessoryArray = jsonObject.getJSONArray("data");
				// An empty data array, like any JSONException, gives the long "no processing flow
				// found, contact the administrator" toast instead of a dialog.
				if (accessoryArray.length() <= 0)
					this.activity.showToast("未查询到处理流程，请联系管理员 ", Toast.LENGTH_LONG);
				else {
					ItemListDialogA dialog = new ItemListDialogA(this.activity, accessoryArray, new ProcessStepResultHandler(this.activity, flowId, flowName, formId, formName));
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
		handleApprovalFlow((JSONObject) response);
	}

	private String flowId;
	private String flowName;
	private String formId;
	private String formName;
}
