/*
 * If the update check fails, the upgrade step is skipped and login info loads directly.
 */
package com.cydenix.ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class UpdateInfoErrorListener implements Response.ErrorListener {
	final BeforeLogin activity;

	UpdateInfoErrorListener(BeforeLogin activity) {
		this.activity = activity;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		this.activity.loadLoginInfo();
	}

}
