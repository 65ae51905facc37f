package com.cydenix.ui;

import android.widget.Toast;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * noteCodeUrl answer: on success the get-code button counts down before it can send again.
 */
class ForgetPwdSendCodeSuccessListener implements Response.Listener<JSONObject> {
	final ForgetPwd activity;

	ForgetPwdSendCodeSuccessListener(ForgetPwd activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(JSONObject response) {
		activity.dismissProgress();
		try {
			if (response.getString("success").equals("true")) {
				activity.showToast("验证码发送成功", Toast.LENGTH_SHORT);
				activity.countDownTimer.start();
			} else {
				activity.showToast(response.getString("message"), Toast.LENGTH_SHORT);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			activity.showToast("验证码发送出错，请联系管理员", Toast.LENGTH_SHORT);
		}
	}
}
