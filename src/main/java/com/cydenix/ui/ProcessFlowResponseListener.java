package com.cydenix.ui;

import android.util.Log;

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
					reimburse.showToast("流程步骤有误，请稍后再试", 0);
				}
			}else{
				reimburse.showToast(result.getString("message"), 0);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			reimburse.showToast("查询数据失败，请联系管理员!", 1);
		}
	}

	@Override
	public void onResponse(Object response) {
		handleProcessFlowResponse((JSONObject) response);
	}
	
}
