package com.cydenix.ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class DetailErrorListener2 implements Response.ErrorListener {
	final SendReportActivity host;

	DetailErrorListener2(SendReportActivity host) {
		this.host = host;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		// A failed detail load only closes progress, and the form keeps its current text.
		host.dismissProgress();
	}
}
