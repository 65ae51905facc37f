/*
 * Volley error callback for querying a task's processing flow. It closes the progress indicator
 * and shows a long toast saying no flow was found and to contact the administrator.
 */
package com.cydenix.ui;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * 零星报销查询任务流程失败的事件处理类
 */

class FlowQueryErrorListener implements Response.ErrorListener {

    final OtherReimburseDetail detail;

    FlowQueryErrorListener(OtherReimburseDetail detail) {
        this.detail = detail;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        detail.dismissProgress();
        detail.showToast("未查询到处理流程，请联系管理员 ", Toast.LENGTH_LONG);
    }
}
