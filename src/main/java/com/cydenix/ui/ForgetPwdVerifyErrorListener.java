package com.cydenix.ui;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class ForgetPwdVerifyErrorListener implements Response.ErrorListener {
	final ForgetPwd activity;

	ForgetPwdVerifyErrorListener(ForgetPwd activity) {
		this.activity = activity;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		activity.dismissProgress();
		activity.showToast("验证码验证出错，请重试!", Toast.LENGTH_SHORT);
	}
}
