/*
 * Handles a failed Volley adoption request by hiding the owner's progress display and showing a
 * short failure toast. It leaves sendState unchanged, so the user can retry.
 */
package com.cydenix.ui;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class AdoptErrorListener4 implements Response.ErrorListener {
	final SendResult4 owner;

	AdoptErrorListener4(final SendResult4 result) {
		this.owner = result;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		owner.dismissProgress();
		owner.showToast("采纳失败，请稍后再试!", Toast.LENGTH_SHORT);
	}
}
