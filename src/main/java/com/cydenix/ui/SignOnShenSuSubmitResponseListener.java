/*
 * Handles the reply to an exception submission. It dismisses progress, then reads "success". On
 * "true" it confirms, marks sendState "sendOK" and finishes with a result; otherwise it shows the
 * server's "message". JSON errors show a generic toast.
 */
package com.cydenix.ui;

import android.widget.Toast;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 考勤提交处理响应监听器
 * 
 */
class SignOnShenSuSubmitResponseListener implements Response.Listener<JSONObject> {
	
	final SignOnShenSu signOnShenSu;
	
	SignOnShenSuSubmitResponseListener(SignOnShenSu activity) {
		this.signOnShenSu = activity;
	}
	
	public void handleSubmitResponse(JSONObject response){
		signOnShenSu.dismissProgress();
		try {
			String success = response.getString("success");
			if (success.equals("true")) {
				signOnShenSu.showToast("处理成功", Toast.LENGTH_SHORT);
				// This value is what the send and confirm listeners check to refuse repeat
				// handling.
				signOnShenSu.sendState = "sendOK";

				// finishWithResult runs only on success; a failed submit keeps the screen open for
				// another try.
				signOnShenSu.finishWithResult();
			} else {
				signOnShenSu.showToast(response.getString("message"), Toast.LENGTH_SHORT);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			signOnShenSu.showToast("处理出错，请联系管理员", Toast.LENGTH_SHORT);
		}
	}
	
	
	@Override
	public void onResponse(JSONObject response) {
		handleSubmitResponse(response);
	}
	
}
