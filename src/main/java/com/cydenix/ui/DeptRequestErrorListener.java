/*
 * Handles a failed department request by closing the progress indicator and showing the Volley
 * error's toString text briefly.
 */
package com.cydenix.ui;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class DeptRequestErrorListener implements Response.ErrorListener {

	final DeptDetailActivity activity;

	DeptRequestErrorListener(final DeptDetailActivity deptDetailActivity) {
		activity = deptDetailActivity;
	}

	@Override
	public void onErrorResponse(final VolleyError error) {
		this.activity.dismissProgress();
		this.activity.showToast(error.toString(), Toast.LENGTH_SHORT);
	}
}
