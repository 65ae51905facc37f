/*
 * Passes each parsed JSON reply to the callback's handleResponse, which chooses between onResult
 * and onSuccess; a null callback drops the reply.
 */
package com.sdk.network;

import com.android.volley.Response;
import com.sdk.callback.BaseCallback;

import org.json.JSONObject;

final class VolleySuccessListener implements Response.Listener<JSONObject> {

	private final BaseCallback callback;

	VolleySuccessListener(TokenRequester tokenManager,BaseCallback callback) {
		this.callback = callback;
	}

	@Override
	public final void onResponse(JSONObject response) {
		if (callback != null) {
			callback.handleResponse(response);
		}
	}

}
