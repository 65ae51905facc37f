/*
 * Network-failure handler for QueQin's submission: it hides progress and toasts a retry-later
 * message, leaving sendState unchanged so the submit buttons still act.
 */
package com.cydenix.ui;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class SubmitErrorListener implements Response.ErrorListener {
    final QueQin queQin;

    SubmitErrorListener(QueQin queQin) {
        this.queQin = queQin;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        queQin.dismissProgress();
        queQin.showToast("处理失败，请稍后再试!", Toast.LENGTH_SHORT);
    }
}
