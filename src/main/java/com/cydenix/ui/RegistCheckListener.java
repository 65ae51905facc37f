/*
 * Handles the JSON reply to a Regist check request, calling sendVerifyCode to continue the flow or
 * else showing the server's message.
 */
package com.cydenix.ui;

import android.widget.Toast;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

class RegistCheckListener implements Response.Listener<JSONObject> {
	final Regist activity;
	
	RegistCheckListener(Regist activity) {
		this.activity = activity;
	}

	public void handleResponse(JSONObject response) {
		activity.dismissProgress();
		try {
			// Only a success value of "false" leads to sendVerifyCode; "true" or any other value
			// shows the message field as a toast.
			if (response.getString("success").equals("false")) {
				// 发送验证码
				activity.sendVerifyCode();
			} else {
				activity.showToast(response.getString("message"), Toast.LENGTH_SHORT);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			activity.showToast("请求错误，请联系管理员.", Toast.LENGTH_SHORT);
		}

	}

	@Override
	public void onResponse(JSONObject response) {
		handleResponse(response);
	}
}
