/*
 * Volley error callback for the NoFinish6 submission that closes the progress indicator and toasts
 * a try-again-later message.
 */
package com.cydenix.ui;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class NoFinish6ErrorListener implements Response.ErrorListener {

	final NoFinish6 noFinish6;

	NoFinish6ErrorListener(NoFinish6 noFinish) {
		this.noFinish6 = noFinish;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		noFinish6.dismissProgress();
		noFinish6.showToast("处理失败，请稍后再试!", Toast.LENGTH_SHORT);
	}
}
