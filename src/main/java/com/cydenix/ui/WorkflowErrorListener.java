/*
 * Handles a Volley error on the process-step query. It hides the progress indicator and shows a
 * short toast, whatever the error, without retrying.
 */
package com.cydenix.ui;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class WorkflowErrorListener implements Response.ErrorListener {
    final MainReimburse activity;

    WorkflowErrorListener(MainReimburse mainReimburse) {
        this.activity = mainReimburse;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        this.activity.dismissProgress();
        this.activity.showToast("查询流程步骤有误，请稍后再试", Toast.LENGTH_SHORT);
    }
}
