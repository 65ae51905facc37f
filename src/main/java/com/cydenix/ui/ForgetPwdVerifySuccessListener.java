package com.cydenix.ui;

import android.content.Intent;
import android.widget.Toast;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * checkVerificationCodeUrl answer: a right code goes on to setting a new password for the phone
 * number, handed over as the extra "phoneNumber".
 */
class ForgetPwdVerifySuccessListener implements Response.Listener<JSONObject> {
	final ForgetPwd activity;

	ForgetPwdVerifySuccessListener(ForgetPwd activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(JSONObject response) {
		activity.dismissProgress();
		try {
			if (response.getString("success").equals("true")) {
				Intent intent = new Intent(activity, Re_SetPassword.class);
				intent.putExtra("phoneNumber", activity.phoneNumber);
				activity.startActivity(intent);
			} else {
				activity.showToast(response.getString("message"), Toast.LENGTH_SHORT);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			activity.showToast("验证码验证出错，请联系管理员", Toast.LENGTH_SHORT);
		}
	}
}
