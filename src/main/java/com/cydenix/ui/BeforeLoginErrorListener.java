/*
 * Handles any failed network request from the splash screen by falling back to BeforeLogin's main
 * view, whatever the error.
 */
package com.cydenix.ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class BeforeLoginErrorListener implements Response.ErrorListener {
	final BeforeLogin activity;

	BeforeLoginErrorListener(BeforeLogin activity) {
		this.activity = activity;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		this.activity.initMainView();
	}

}
