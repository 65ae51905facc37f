/*
 * Volley error callback for the NoFinish4 submission that closes the progress indicator and toasts
 * a try-again-later message.
 */
package com.cydenix.ui;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class NoFinish4ErrorListener implements Response.ErrorListener {

	final NoFinish4 noFinish4;

	NoFinish4ErrorListener(NoFinish4 noFinish) {
		this.noFinish4 = noFinish;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		noFinish4.dismissProgress();
		noFinish4.showToast("处理失败，请稍后再试!", Toast.LENGTH_SHORT);
	}
}
