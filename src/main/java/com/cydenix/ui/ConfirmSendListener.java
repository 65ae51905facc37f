/*
 * Confirm-button handler for the send dialog. The five task values are fixed when the listener is
 * built. On click it dismisses the dialog and calls submitTask only when a network is available.
 */
package com.cydenix.ui;

import android.content.DialogInterface;

import com.qcremote.DefaultApplication;

class ConfirmSendListener implements DialogInterface.OnClickListener {
    final SendTask task;
    private final String taskName;
    private final String taskDetail;
    private final String taskTime;
    private final String taskType;
    private final String taskScope;

    /**
     * Because the strings are copied here, edits made to the form after the dialog is built are
     * not seen by onClick.
     */
    ConfirmSendListener(SendTask task, String taskName, String taskDetail, String taskTime, String taskType, String taskScope) {
        this.task = task;
        this.taskName = taskName;
        this.taskDetail = taskDetail;
        this.taskTime = taskTime;
        this.taskType = taskType;
        this.taskScope = taskScope;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // With no network, the dialog still closes, but nothing is submitted and this listener
        // shows no message.
        if (DefaultApplication.isNetworkAvailable(this.task)) {
            this.task.submitTask(this.taskName, this.taskDetail, this.taskTime, this.taskType, this.taskScope, "1", "");
        }
    }
}
