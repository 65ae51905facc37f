/*
 * Volley error callback for Remarkon that closes the progress dialog and shows a fixed short
 * toast; sendState stays unchanged, so the user can submit again.
 */
package com.cydenix.ui;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class RemarkonSubmitErrorListener implements Response.ErrorListener {
    final Remarkon activity;

    RemarkonSubmitErrorListener(Remarkon activity) {
        this.activity = activity;
    }
    @Override
    public void onErrorResponse(VolleyError error) {
    	activity.dismissProgress();
    	activity.showToast("点评失败，请稍后再试!", Toast.LENGTH_SHORT);
    }
}
