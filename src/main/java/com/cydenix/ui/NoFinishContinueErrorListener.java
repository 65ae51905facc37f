/*
 * Volley error callback for the NoFinishContinue submission that closes the progress indicator and
 * toasts a try-again-later message, leaving sendState unchanged so the user can submit again.
 */
package com.cydenix.ui;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class NoFinishContinueErrorListener implements Response.ErrorListener {

	final NoFinishContinue noFinishContinue;

	NoFinishContinueErrorListener(NoFinishContinue noFinish) {
		this.noFinishContinue = noFinish;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		noFinishContinue.dismissProgress();
		noFinishContinue.showToast("处理失败，请稍后再试!", Toast.LENGTH_SHORT);
	}
}
