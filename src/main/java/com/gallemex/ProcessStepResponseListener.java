/*
 * Handles the reply listing the process steps for a reimbursement task. A non-empty data array
 * opens an ItemListDialogB with the steps. The user's choice is routed to a StepChooseHandler
 * built from the same activity, taskId, receiptId and operate values held here.
 */
package com.gallemex;

import android.util.Log;
import android.widget.Toast;

import com.android.volley.Response;
import com.ralritor.flows.ItemListDialogB;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class ProcessStepResponseListener implements Response.Listener {
	final MainReimburseDetail_Jpush activity;
	private String taskId;
	private String receiptId;
	private String operate;
	public ProcessStepResponseListener(MainReimburseDetail_Jpush activity,String taskId,String receiptId,String operate){
		this.activity=activity;
		this.taskId=taskId;
		this.receiptId=receiptId;
		this.operate=operate;
	}
	public void handleProcessSteps(JSONObject response) {
		Log.d("首页查询报销流程步骤数据 ", response.toString());
		activity.dismissProgress();
		try {
			if (response.getString("success").equals("true")) {
				JSONArray data = response.getJSONArray("data");
				// An empty array and a JSON error both show the same long flow-not-found toast,
				// while a non-true success shows the server's message.
				if (data.length() > 0) {
					new ItemListDialogB(activity, data, new StepChooseHandler( activity,taskId, receiptId, operate)).showDialog();	
				}
				else {
					activity.showToast("未查询到处理流程，请联系管理员 ", Toast.LENGTH_LONG);
					return;
				}
					
			}
			else {
				activity.showToast(response.getString("message"), Toast.LENGTH_SHORT);
				return;
			}
				
	    }
		catch (JSONException e) {
			e.printStackTrace();
		
			activity.showToast("未查询到处理流程，请联系管理员 ", Toast.LENGTH_LONG);
		}
	
	}
	@Override
	public void onResponse(Object response) {
		handleProcessSteps((JSONObject)response);
	}

}
