/*
 * Parses the JSON reply to sending a leave request. A "success" of "true" shows a toast, sets
 * sendState to "sendOK" and calls sendAndFinish; otherwise the server's message is shown.
 */
package com.cydenix.ui;

import android.widget.Toast;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

class LeaveSendResponseListener implements Response.Listener<JSONObject> {
	final LeaveRequest owner;
	LeaveSendResponseListener(LeaveRequest owner){
		this.owner=owner;
	}
	@Override
	public void onResponse(JSONObject response) {
		parseResponse(response);
	}
	public void parseResponse(JSONObject response) {
		owner.dismissProgress();
		try {
			if(response.getString("success").equals("true")){
				owner.showToast("发送成功", Toast.LENGTH_SHORT);
				owner.sendState="sendOK";
				owner.sendAndFinish();
			}
			else{
				owner.showToast(response.getString("message"), Toast.LENGTH_SHORT);
			}
		} catch (JSONException e) {
			// A missing "success" or "message" key ends up here and gives a generic error toast
			// instead.
			e.printStackTrace();
			owner.showToast("发送出错，请联系管理员", Toast.LENGTH_SHORT);
		}
	}

}
