/*
 * Handles the JSON reply to a Regist code request. On a success value of "true", it shows a toast
 * and starts the activity's codeCountDownTimer; otherwise it shows the server's message.
 */
package com.cydenix.ui;

import android.widget.Toast;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

class RegistSmsCodeListener implements Response.Listener<JSONObject> {
	final Regist activity;
	
	RegistSmsCodeListener(Regist activity) {
		this.activity = activity;
	}

	public void handleResponse(JSONObject response) {
		activity.dismissProgress();
		try {
			// The timer starts only on this path, after the progress dialog has closed and the
			// success toast has shown.
			if (response.getString("success").equals("true")) {
				activity.showToast("验证码发送成功", Toast.LENGTH_SHORT);
				// 验证码倒计时开始
				activity.codeCountDownTimer.start();
			} else {
				activity.showToast(response.getString("message"), Toast.LENGTH_SHORT);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			activity.showToast("验证码发送出错，请联系管理员", Toast.LENGTH_SHORT);
		}

	}

	@Override
	public void onResponse(JSONObject response) {
		handleResponse(response);

	}
}
