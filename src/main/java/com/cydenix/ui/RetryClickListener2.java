/*
 * Reloads tasks from the empty-state view unless emptyFlag is 1, the value the response listener
 * sets when no tasks came back at all.
 */
package com.cydenix.ui;

import android.view.View;

class RetryClickListener2
implements View.OnClickListener {
    final TaskActivity activity;

    RetryClickListener2(TaskActivity a) {
        this.activity = a;
    }

    public void onClick(View v) {
        if (this.activity.emptyFlag != 1) {
            this.activity.loadTasks();
            this.activity.noDataLayout.setVisibility(View.GONE);
        }
    }
}
