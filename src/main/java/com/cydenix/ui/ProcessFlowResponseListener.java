/*
 * Handles the JSON reply that lists the approval-flow steps for sending a reimbursement. When
 * success is "true" and data is not empty, the steps are shown in an ItemListDialogB that reports
 * back through the screen's toastHandler. An empty list, a failure message or a JSON parse error
 * each end in a toast instead. The progress indicator is dismissed before the reply is parsed.
 */
package com.cydenix.ui;

import android.util.Log;
import android.widget.Toast;

import com.android.volley.Response;
import com.ralritor.flows.ItemListDialogB;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class ProcessFlowResponseListener implements Response.Listener {

	final MainReimburse reimburse;
	
	ProcessFlowResponseListener(MainReimburse reimburse) {
		this.reimburse = reimburse;
	}
	
	public void handleProcessFlowResponse(JSONObject result){
		Log.d("获取报销发送流程数据：", result.toString());
		reimburse.dismissProgress();
		try {
			String success=result.getString("success");
			if(success.equals("true")){
				JSONArray data = result.getJSONArray("data");
				if(data.length() >0 ){
					ItemListDialogB itemsDialog=new ItemListDialogB(reimburse, data,
							reimburse.toastHandler);
					itemsDialog.showDialog();
				} else {
					reimburse.showToast("流程步骤有误，请稍后再试", Toast.LENGTH_SHORT);
				}
			}else{
				reimburse.showToast(result.getString("message"), Toast.LENGTH_SHORT);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			reimburse.showToast("查询数据失败，请联系管理员!", Toast.LENGTH_LONG);
		}
	}

	@Override
	public void onResponse(Object response) {
		handleProcessFlowResponse((JSONObject) response);
	}
	
}
