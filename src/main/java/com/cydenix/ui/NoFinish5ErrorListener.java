/*
 * Volley error callback for the NoFinish5 submission that closes the progress indicator and toasts
 * a try-again-later message.
 */
package com.cydenix.ui;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class NoFinish5ErrorListener implements Response.ErrorListener {

	final NoFinish5 noFinish5;

	NoFinish5ErrorListener(NoFinish5 noFinish) {
		this.noFinish5 = noFinish;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		noFinish5.dismissProgress();
		noFinish5.showToast("处理失败，请稍后再试!", Toast.LENGTH_SHORT);
	}
}
