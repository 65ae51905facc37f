/*
 * Handles a failed Volley review request by hiding the progress display and showing a short
 * failure toast. It leaves sendState as it was, so resubmission still works.
 */
package com.cydenix.ui;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class ReviewErrorListener10 implements Response.ErrorListener {
	final SendResult10 owner;

	ReviewErrorListener10(SendResult10 result) {
		this.owner = result;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		owner.dismissProgress();
		owner.showToast("审核失败，请稍后再试!", Toast.LENGTH_SHORT);
	}
}
