/*
 * Volley error listener for SendTempReport that does nothing, so any request error leaves the
 * screen as it was.
 */
package com.cydenix.ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class SendTempErrorListener implements Response.ErrorListener {
    final SendTempReport owner;

    SendTempErrorListener(SendTempReport owner) {
        this.owner = owner;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
    }
}
