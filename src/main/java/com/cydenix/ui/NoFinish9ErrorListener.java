/*
 * Volley error callback for the NoFinish9 submission that closes the progress indicator and toasts
 * a try-again-later message.
 */
package com.cydenix.ui;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class NoFinish9ErrorListener implements Response.ErrorListener {

	final NoFinish9 noFinish9;

	NoFinish9ErrorListener(NoFinish9 noFinish) {
		this.noFinish9 = noFinish;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		noFinish9.dismissProgress();
		noFinish9.showToast("处理失败，请稍后再试!", Toast.LENGTH_SHORT);
	}
}
