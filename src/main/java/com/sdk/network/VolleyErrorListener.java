/*
 * Forwards a Volley failure to the callback's onResult with the HTTP status and the response body.
 */
package com.sdk.network;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.sdk.callback.BaseCallback;

final class VolleyErrorListener implements Response.ErrorListener {

	private final BaseCallback callback;

	VolleyErrorListener(TokenRequester tokenManager,BaseCallback callback) {
		this.callback = callback;
	}

	@Override
	public final void onErrorResponse(VolleyError error) {
		if (callback != null) {
			try {
				// When there is no network response, for example on a timeout, this access throws,
				// and the callback gets -1 and the exception message instead.
				callback.onResult(error.networkResponse.statusCode, 0, new String(
						error.networkResponse.data));
			} catch (Exception e) {
				callback.onResult(-1, 0, e.getMessage());
			}
		}
	}

}
