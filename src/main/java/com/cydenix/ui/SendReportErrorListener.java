/*
 * Volley error callback for SendReport requests: it only hides the progress indicator and ignores
 * the error details.
 */
package com.cydenix.ui;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;

class SendReportErrorListener implements ErrorListener {
	final SendReport report;

	SendReportErrorListener(SendReport report) {
		this.report = report;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		report.dismissProgress();
	}

}
