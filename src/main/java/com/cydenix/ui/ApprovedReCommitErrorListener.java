/*
 * Volley error callback for the resubmission request: it hides the progress indicator and shows a
 * long toast saying the step query failed.
 */
package com.cydenix.ui;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class ApprovedReCommitErrorListener implements Response.ErrorListener {
    final ApprovedReCommitActivity owner;

    ApprovedReCommitErrorListener(ApprovedReCommitActivity activity) {
        this.owner = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        owner.dismissProgress();
        owner.showToast("查执行步骤有误，请联系管理员!", Toast.LENGTH_LONG);
    }
}
