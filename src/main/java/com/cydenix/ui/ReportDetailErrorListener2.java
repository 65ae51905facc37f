/*
 * Volley error listener that ignores the error, so any failed request leaves the owner untouched
 * and shows nothing.
 */
package com.cydenix.ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class ReportDetailErrorListener2 implements Response.ErrorListener {
    final SendTempReportActivity owner;

    ReportDetailErrorListener2(SendTempReportActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
    }
}
