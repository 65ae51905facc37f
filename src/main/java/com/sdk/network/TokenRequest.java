package com.sdk.network;

import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;

import org.json.JSONObject;

/**
 * The token request of a TokenRequester: the JSON body is posted as it is and the answer is read
 * as a JSON object.
 */
final class TokenRequest extends JsonObjectRequest {

	TokenRequest(TokenRequester requester, int method, String url, JSONObject params,
			Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
		super(method, url, params, listener, errorListener);
	}
}
