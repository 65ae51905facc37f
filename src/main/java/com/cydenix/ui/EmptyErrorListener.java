/*
 * Volley error listener for SendSuggest that ignores every error, so a failed request leaves the
 * screen as it was.
 */
package com.cydenix.ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class EmptyErrorListener implements Response.ErrorListener {
    final SendSuggest outer;
    EmptyErrorListener(SendSuggest o) { this.outer = o; }

    @Override
    public void onErrorResponse(VolleyError volleyerror) {
    }
}
