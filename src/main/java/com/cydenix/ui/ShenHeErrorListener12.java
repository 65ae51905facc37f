/*
 * Handles a failed Volley approval request by hiding the owner's progress display and then showing
 * a short failure toast. It leaves sendState untouched, so retrying stays possible.
 */
package com.cydenix.ui;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class ShenHeErrorListener12 implements Response.ErrorListener {
	final SendResult12_ShenHe owner;

	ShenHeErrorListener12(final SendResult12_ShenHe result) {
		this.owner = result;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		owner.dismissProgress();
		owner.showToast("审核失败，请稍后再试!", Toast.LENGTH_SHORT);
	}
}
