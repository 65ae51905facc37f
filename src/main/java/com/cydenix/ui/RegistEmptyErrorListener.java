/*
 * Volley error callback used by Regist that ignores every error, so a failed request wired to it
 * shows nothing.
 */
package com.cydenix.ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class RegistEmptyErrorListener implements Response.ErrorListener {
    final Regist activity;

    RegistEmptyErrorListener(Regist activity) {
        this.activity = activity;
    }
    @Override
    public void onErrorResponse(VolleyError error) {
    	
    }
}
