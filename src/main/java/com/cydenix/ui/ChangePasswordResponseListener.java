/*
 * Parses the password-change reply. On success it clears the form and sends the user back to
 * login; otherwise it shows the server's message.
 */
package com.cydenix.ui;

import android.widget.Toast;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

class ChangePasswordResponseListener implements Response.Listener {
	final Change_Password activity;

	ChangePasswordResponseListener(Change_Password activity) {
		this.activity = activity;
	}

	public void handleChangePasswordResponse(JSONObject response) {
		// Progress is dismissed first, so it closes on every path, including parse errors.
		this.activity.dismissProgress();
		try {
			// The flag is read as a string, so both a JSON true and the text "true" pass.
			String isSuccess = response.getString("success");
			if (isSuccess.equals("true")) {
				this.activity
						.showToast("修改成功，请牢记您的新密码", Toast.LENGTH_SHORT);
				this.activity.oldPwdEdit.setText("");
				this.activity.newPwdEdit.setText("");
				this.activity.confirmPwdEdit.setText("");
				this.activity.gotoLoginAfterChange();
			} else {
				this.activity.showToast(response.getString("message"),
						Toast.LENGTH_SHORT);
			}
		} catch (JSONException e) {
			// Reached when success or message is missing, or when the reply is not the expected
			// shape.
			this.activity.showToast("修改错误，请联系管理员",
					Toast.LENGTH_SHORT);
			e.printStackTrace();
		}
	}

	@Override
	public void onResponse(Object response) {
		handleChangePasswordResponse((JSONObject) response);
	}

}
