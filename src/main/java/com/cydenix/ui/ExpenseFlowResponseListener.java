/*
 * Turns the reply to a reimbursement-flow step query into a step picker. On success a non-empty
 * data array opens an ItemListDialogB whose ReimburseStepResultHandler carries the flow id, flow
 * name and form id; otherwise the reply's message is toasted.
 */
package com.cydenix.ui;

import android.util.Log;
import android.widget.Toast;

import com.android.volley.Response;
import com.ralritor.flows.ItemListDialogB;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class ExpenseFlowResponseListener implements Response.Listener {
	final HomeActivity activity;

	public ExpenseFlowResponseListener(HomeActivity activity, String flowId, String flowName, String formId) {
		this.activity = activity;
		this.flowId = flowId;
		this.flowName = flowName;
		this.formId = formId;
	}

	public void handleExpenseFlow(JSONObject jsonObject) {
		Log.d("首页查询报销流程步骤数据 ", jsonObject.toString());
		this.activity.dismissProgress();
		try {
			// Unlike the approval and document listeners, nothing is copied into selectedDocId
			// here, so the reply needs no variableName.
			if (jsonObject.getString("success").equals("true")) {
				JSONArray accessoryArray = jsonObject.getJSONArray("data");
				if (accessoryArray.length() <= 0)
					this.activity.showToast("未查询到处理流程，请联系管理员 ", Toast.LENGTH_LONG);
				else {
					ItemListDialogB dialog = new ItemListDialogB(this.activity, accessoryArray, 
							new ReimburseStepResultHandler(this.activity, flowId, flowName, formId));
					dialog.showDialog();
				}
			} else {
				String message = jsonObject.getString("message");
				this.activity.showToast(message, Toast.LENGTH_SHORT);
			}
		} catch (JSONException e) {
			// A missing success, data or message field lands here and gives the long "no flow
			// found" toast; the progress indicator was already dismissed above.
			e.printStackTrace();
			this.activity.showToast("未查询到处理流程，请联系管理员 ", Toast.LENGTH_LONG);
		}
	}

	@Override
	public void onResponse(Object response) {
		handleExpenseFlow((JSONObject) response);
	}

	private String flowId;
	private String flowName;
	private String formId;
}
