/*
 * Volley error callback for the NoFinish8 audit submission that closes the progress indicator and
 * toasts an audit-failed, try-again-later message.
 */
package com.cydenix.ui;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class NoFinish8ErrorListener implements Response.ErrorListener {

	final NoFinish8 noFinish8;

	NoFinish8ErrorListener(NoFinish8 noFinish) {
		this.noFinish8 = noFinish;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		noFinish8.dismissProgress();
		noFinish8.showToast("审核失败，请稍后再试!", Toast.LENGTH_SHORT);
	}
}
