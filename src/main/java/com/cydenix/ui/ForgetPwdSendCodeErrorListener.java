package com.cydenix.ui;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class ForgetPwdSendCodeErrorListener implements Response.ErrorListener {
	final ForgetPwd activity;

	ForgetPwdSendCodeErrorListener(ForgetPwd activity) {
		this.activity = activity;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		activity.dismissProgress();
		activity.showToast("验证码发送失败，请稍后再试!", Toast.LENGTH_SHORT);
	}
}
