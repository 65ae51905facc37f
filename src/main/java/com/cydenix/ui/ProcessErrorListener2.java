/*
 * On a request failure, hides progress and shows the same fixed long toast that
 * FlowStepResponseListener uses when no steps are found, so both cases read alike to the user.
 */
package com.cydenix.ui;

import android.widget.Toast;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;

class ProcessErrorListener2 implements ErrorListener {

    final SingleApprovedActivity activity;

    ProcessErrorListener2(SingleApprovedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        activity.dismissProgress();
        activity.showToast("未查询到处理流程，请联系管理员 ", Toast.LENGTH_LONG);
    }
}
