/*
 * Handles a failed task request. It hides the progress dialog, keeps pull-to-load on and shows the
 * failure text in the empty view.
 */
package com.cydenix.ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ralritor.R;

class TaskListErrorListener
implements Response.ErrorListener {
    final TaskActivity activity;

    TaskListErrorListener(TaskActivity a) {
        this.activity = a;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        this.activity.dismissProgress();
        this.activity.taskList.setPullLoadEnable(true);
        // emptyFlag 0 lets the retry tap on the empty view reload, unlike the no-data case.
        this.activity.emptyFlag = 0;
        this.activity.showEmptyState(this.activity.getResources().getString(R.string.loading_failed));
    }
}
