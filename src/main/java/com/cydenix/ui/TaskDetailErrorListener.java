/*
 * Volley error callback for the task detail load: it dismisses the progress indicator and shows a
 * load-failure toast, leaving loadStatus, resultFlag and the views unchanged.
 */
package com.cydenix.ui;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class TaskDetailErrorListener implements Response.ErrorListener {

    private final TaskDetailMain taskDetail;

    TaskDetailErrorListener(TaskDetailMain taskDetail) {
        this.taskDetail = taskDetail;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        taskDetail.dismissProgress();
        taskDetail.showToast("加载数据失败，请联系管理员", Toast.LENGTH_SHORT);
    }
}
