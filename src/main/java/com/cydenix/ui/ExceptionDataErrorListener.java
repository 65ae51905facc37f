/*
 * Volley error callback for the attendance-exception data request. It hides the progress
 * indicator, then shows the localized loading-failed text through
 * SignOnException.showNoDataMessage.
 */
package com.cydenix.ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ralritor.R;

class ExceptionDataErrorListener implements Response.ErrorListener {
    final SignOnException signOnException;

    ExceptionDataErrorListener(SignOnException signOnException) {
        this.signOnException = signOnException;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        signOnException.dismissProgress();
        SignOnException.showNoDataMessage(signOnException, signOnException.getResources().getString(R.string.loading_failed));
    }
}
