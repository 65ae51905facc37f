/*
 * Handles the JSON reply to an adoption request and hides progress before any parsing. When the
 * success flag is true, it shows a toast, marks the owner as sent and calls uploadFile with the
 * returned standId. Any other flag shows the server's message.
 */
package com.cydenix.ui;

import android.widget.Toast;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

class AdoptResponseListener4 implements Response.Listener<JSONObject> {
	final SendResult4 owner;

	AdoptResponseListener4(final SendResult4 result) {
		this.owner = result;
	}

	public void handleSuccess(JSONObject response) {
		owner.dismissProgress();
		try {
			String success = response.getString("success");
			// Android's getString coerces values, so a JSON boolean true matches as well as the
			// string "true".
			if (success.equals("true")) {
				owner.showToast("建议采纳成功", Toast.LENGTH_SHORT);
				owner.sendState = "sendOK";
				String standId = response.getString("standId");
				owner
						.uploadFile(standId, 1, "", owner.fileType, owner.uploadHandler);

			} else {

				owner.showToast(response.getString("message"), Toast.LENGTH_SHORT);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			owner.showToast("采纳出错，请联系管理员", Toast.LENGTH_SHORT);

		}
	}

	@Override
	public void onResponse(JSONObject response) {
		this.handleSuccess(response);
	}
}
