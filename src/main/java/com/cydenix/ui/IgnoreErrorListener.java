/*
 * Volley error callback with an empty body, so a failed request using it leaves the SendTask
 * screen unchanged and shows nothing.
 */
package com.cydenix.ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class IgnoreErrorListener implements Response.ErrorListener {
    final SendTask task;

    IgnoreErrorListener(SendTask task) {
        this.task = task;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
    }
}
