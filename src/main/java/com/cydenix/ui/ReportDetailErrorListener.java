/*
 * Error callback for the report-detail request. It does nothing, so a failed load leaves the form
 * fields as they were.
 */
package com.cydenix.ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class ReportDetailErrorListener implements Response.ErrorListener {
    final SendReport report;

    ReportDetailErrorListener(SendReport report) {
        this.report = report;
    }

    @Override
    public void onErrorResponse(VolleyError arg0) {
    }
}
