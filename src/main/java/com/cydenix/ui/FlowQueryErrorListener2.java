/*
 * Volley error callback for the flow-step query. It hides the progress indicator and shows a short
 * retry toast, leaving the rest of the activity's state unchanged.
 */
package com.cydenix.ui;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class FlowQueryErrorListener2 implements Response.ErrorListener {
    final OtherReimburseModify activity;

    FlowQueryErrorListener2(OtherReimburseModify activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.dismissProgress();
        activity.showToast("查询流程步骤有误，请稍后再试", Toast.LENGTH_SHORT);
    }
}
