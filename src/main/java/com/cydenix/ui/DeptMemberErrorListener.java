/*
 * Handles a failed member request: it dismisses the progress indicator and shows the Volley
 * error's toString text in a short toast.
 */
package com.cydenix.ui;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class DeptMemberErrorListener implements Response.ErrorListener {

	final DeptDetailActivity activity;

	DeptMemberErrorListener(final DeptDetailActivity deptDetailActivity) {
		activity = deptDetailActivity;
	}

	@Override
	public void onErrorResponse(final VolleyError error) {
		this.activity.dismissProgress();
		this.activity.showToast(error.toString(), Toast.LENGTH_SHORT);
	}
}
