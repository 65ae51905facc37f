package com.cydenix.ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class DismissOnErrorListener implements Response.ErrorListener {
	final SendReportActivity host;

	DismissOnErrorListener(SendReportActivity host) {
		this.host = host;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		// A failed request only closes the progress dialog and shows no message.
		host.dismissProgress();
	}
}
