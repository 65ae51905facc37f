package com.cydenix.ui;

import android.view.View;

/**
 * Confirms the send from the bottom dialog, submitting with mode "0".
 */
class SendTaskConfirmClickListener implements View.OnClickListener {
    private final String taskTitle;
    private final String taskDetail;
    private final String fileArray;
    private final String workLoadArray;
    private final String userArray;
    final SendTaskClickListener2 owner;

    /**
     * Fields are assigned by argument position, and submitTask gets them in that order.
     */
    SendTaskConfirmClickListener(SendTaskClickListener2 sendtaskclicklistener1, String s, String s1, String s2, String s3, String s4) {
        super();
        owner = sendtaskclicklistener1;
        taskTitle = s;
        taskDetail = s1;
        fileArray = s2;
        workLoadArray = s3;
        userArray = s4;
    }

    public void onClick(View paramView) {
        // The dialog is dismissed before submitting, so it is closed even if submitTask fails.
        owner.owner.dialog.dismiss();
        owner.owner.submitTask(taskTitle, taskDetail, fileArray, workLoadArray, userArray, "0", "");
    }
}
