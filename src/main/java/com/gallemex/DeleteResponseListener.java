/*
 * Handles the delete reply for the reimbursement detail screen: the JSON body is logged, the
 * progress indicator closed, and the success field decides the outcome.
 */
package com.gallemex;

import android.util.Log;
import android.widget.Toast;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

class DeleteResponseListener implements Response.Listener {
	final MainReimburseDetail_Jpush activity;
	DeleteResponseListener(MainReimburseDetail_Jpush activity){
		this.activity=activity;
	}
	 public void handleDeleteResult(JSONObject response) {
		Log.d("删除返回数据：", response.toString());
		activity.dismissProgress();
		try {
				
			// sendState is set to "sendOK" before returnResult is called. Any other value gives a
			// failure toast, and a missing success field lands in the catch with the same toast.
			if (response.getString("success").equals("true")) {
				activity.showToast("删除成功", Toast.LENGTH_LONG);
				activity.sendState = "sendOK";
				activity.returnResult();
			} else {
				activity.showToast("删除失败，请联系管理员", Toast.LENGTH_SHORT);
			}
		}catch (JSONException e) {
			e.printStackTrace();
			activity.showToast("删除失败，请联系管理员", Toast.LENGTH_SHORT);
		}
	
	}
	@Override
	public void onResponse(Object response) {
		handleDeleteResult((JSONObject)response);
	}


}
