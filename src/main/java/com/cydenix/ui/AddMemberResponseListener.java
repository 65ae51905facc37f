/*
 * Handles the server reply after a member is added. The progress indicator is dismissed first,
 * then the reply's message is shown as a short toast, and AddMemeberActivity closes only when
 * success is the string "true".
 */
package com.cydenix.ui;

import android.widget.Toast;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

class AddMemberResponseListener implements Response.Listener {
	final AddMemeberActivity activity;

	AddMemberResponseListener(AddMemeberActivity activity) {
		this.activity = activity;
	}

	public void handleResponse(JSONObject jsonObject) {
		this.activity.dismissProgress();
		try {
			// message is read before success, so a reply without message throws here and the
			// activity stays open.
			String message = jsonObject.getString("message");
			this.activity.showToast(message, Toast.LENGTH_SHORT);
			if ("true".equals(jsonObject.getString("success")))
				this.activity.finish();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onResponse(Object response) {
		handleResponse((JSONObject) response);
	}
}
