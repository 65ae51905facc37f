/*
 * Volley error callback for the reply request. It closes the progress dialog and shows a short
 * toast saying the reply failed and to try again later.
 */
package com.cydenix.ui;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class ApprovedReplyErrorListener implements Response.ErrorListener {
    final approvedReplyActivity replyActivity;

    ApprovedReplyErrorListener(approvedReplyActivity activity) {
        replyActivity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError paramVolleyError) {
        this.replyActivity.dismissProgress();
        this.replyActivity.showToast("回复失败，请稍后再试!", Toast.LENGTH_SHORT);
    }
}
