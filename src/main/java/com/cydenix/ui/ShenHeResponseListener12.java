/*
 * Handles the Volley JSON reply to the owner's approval and hides progress before any parsing. A
 * success flag shows a toast, marks the owner as sent and calls sendAndFinish; any other flag
 * shows the server's message.
 */
package com.cydenix.ui;

import android.widget.Toast;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

class ShenHeResponseListener12 implements Response.Listener<JSONObject> {
	final SendResult12_ShenHe owner;

	ShenHeResponseListener12(final SendResult12_ShenHe result) {
		this.owner = result;
	}

	public void handleSuccess(JSONObject response) {
		owner.dismissProgress();
		try {
			String success = response.getString("success");
			// Android's getString coerces values, so a JSON boolean true matches as well as the
			// string "true".
			if (success.equals("true")) {
				owner.showToast("审核成功", Toast.LENGTH_SHORT);
				// Set before sendAndFinish so later submit taps are refused.
				owner.sendState = "sendOK";
				owner.sendAndFinish();

			} else {

				owner.showToast(response.getString("message"), Toast.LENGTH_SHORT);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			owner.showToast("审核出错，请联系管理员", Toast.LENGTH_SHORT);

		}
	}

	@Override
	public void onResponse(JSONObject response) {
		this.handleSuccess(response);
	}
}
