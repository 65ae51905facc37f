/*
 * Handles the server reply to a My_Info modify request. Progress is dismissed first. A success of
 * "true" shows a toast, sets sendState to "sendOK" and calls refreshInfo; any other value shows
 * the server's message.
 */
package com.cydenix.ui;

import android.widget.Toast;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

class ModifyResponseListener implements Response.Listener<JSONObject> {
	final My_Info owner;
	ModifyResponseListener(My_Info owner) {
		this.owner = owner;
	}
	public void onResponse(JSONObject response) {
		owner.dismissProgress();
		JSONObject json;
		try {
			json = response;
			if (json.getString("success").equals("true")) {
				owner.showToast("修改成功", Toast.LENGTH_SHORT);
				owner.sendState = "sendOK";
				owner.refreshInfo();
			} else {
				owner.showToast(json.getString("message"), 
			        Toast.LENGTH_SHORT);
			}
		} catch (JSONException e) {
			// A missing success or message key ends here with a generic error toast.
			owner.showToast("修改错误，请联系管理员", Toast.LENGTH_SHORT);
			e.printStackTrace();
		}
	}
}
