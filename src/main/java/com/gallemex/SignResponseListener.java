/*
 * Handles the sign-for reply: the body is logged and the progress indicator closed. A "true"
 * success then shows a long success toast, sets sendState to "sendOK" and calls returnResult.
 */
package com.gallemex;

import android.util.Log;
import android.widget.Toast;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

class SignResponseListener implements Response.Listener {
	final MainReimburseDetail_Jpush activity;
	SignResponseListener(MainReimburseDetail_Jpush activity){
		this.activity=activity;
	}
	 public void handleSignResult(JSONObject response) {
		Log.d("签收返回数据：", response.toString());
		activity.dismissProgress();
		try {
				
			// A success value other than "true" gives a short failure toast, and a missing field
			// leads to the catch's contact-administrator toast.
			if (response.getString("success").equals("true")) {
				activity.showToast("签收成功", Toast.LENGTH_LONG);
				activity.sendState = "sendOK";
				activity.returnResult();
			} else {
				activity.showToast("签收失败", Toast.LENGTH_SHORT);
			}
		}catch (JSONException e) {
			e.printStackTrace();
			activity.showToast("签收失败，请联系管理员", Toast.LENGTH_SHORT);
		}
	
	}
	@Override
	public void onResponse(Object response) {
		handleSignResult((JSONObject)response);
	}


}
