/*
 * Handles a network failure while fetching the approval flow: it closes the progress indicator
 * and, whatever the error, shows a long toast saying no processing flow was found.
 */
package com.gallemex;

import android.widget.Toast;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;

/**
 * 审批流程，网络错误监听事件
 */
class FlowErrorListener implements ErrorListener {
    final SingleApprovedActivity_Jpush activity;

    FlowErrorListener(SingleApprovedActivity_Jpush activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.dismissProgress();
        activity.showToast("未查询到处理流程，请联系管理员 ", Toast.LENGTH_LONG);
    }
}
