/*
 * Does nothing on a request error: the view keeps its state, and no message or log entry is
 * produced.
 */
package com.cydenix.ui;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;

class SilentErrorListener implements ErrorListener {

    final StandardActivity activity;

    SilentErrorListener(StandardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {

    }
}
