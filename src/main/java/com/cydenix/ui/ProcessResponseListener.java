/*
 * Handles the flow step list fetched before a claim is sent. The raw reply is logged and the
 * progress indicator closed, and a non-empty data array is shown in a selection dialog.
 */
package com.cydenix.ui;

import android.util.Log;
import android.widget.Toast;

import com.android.volley.Response;
import com.ralritor.flows.ItemListDialogB;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class ProcessResponseListener implements Response.Listener<JSONObject>{
	final private OtherReimburse reimburse;
	ProcessResponseListener(OtherReimburse reimburse_){
		reimburse=reimburse_;
	}
	@Override
	public void onResponse(JSONObject response) {
		Log.d("获取报销发送流程数据：", response.toString());
		reimburse.dismissProgress();
		try {
			String opCode = response.getString("success");
			if (opCode.equals("true")) {
				JSONArray dataArr = response.getJSONArray("data");
				// An empty array is treated as a flow error, not as a flow with no steps.
				if (dataArr.length() <= 0) {
					reimburse.showToast("流程步骤有误，请稍后再试", Toast.LENGTH_SHORT);
				} else {
					// The dialog is given the form's uploadHandler4; the step the user picks is
					// not handled in this class.
					ItemListDialogB itemListDialog = new ItemListDialogB(reimburse, dataArr, reimburse.uploadHandler4);
					itemListDialog.showDialog();
					
				}
			} else {
				String message = response.getString("message");
				reimburse.showToast(message, Toast.LENGTH_SHORT);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			reimburse.showToast("查询数据失败，请联系管理员!", Toast.LENGTH_LONG);
		}
	}
	
}
