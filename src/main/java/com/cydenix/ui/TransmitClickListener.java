/*
 * Opens the TransmitTask screen for the current task, passing taskId as TransmitTaskId. Taps are
 * ignored when taskId is null or empty or resultFlag is 0.
 */
package com.cydenix.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

class TransmitClickListener implements View.OnClickListener {
    final TaskDetailMain main;

    TransmitClickListener(TaskDetailMain m) {
        this.main = m;
    }

    public void onClick(View v) {
        if (this.main.taskId == null || this.main.taskId.equals("") || this.main.resultFlag == 0) {
            return;
        }
        // Unlike the other detail-screen launches, no CLEAR_TOP flag is added here.
        Intent intent = new Intent(this.main, TransmitTask.class);
        Bundle bundle = new Bundle();
        bundle.putString("TransmitTaskId", this.main.taskId);
        intent.putExtras(bundle);
        this.main.startActivity(intent);
    }
}
