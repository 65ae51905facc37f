/*
 * Ignores every request error: no progress indicator is hidden, nothing is shown, and the screen
 * stays as it was.
 */
package com.cydenix.ui;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;

class QuietErrorListener implements ErrorListener {

    final StandardActivity activity;

    QuietErrorListener(StandardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
    }
}
