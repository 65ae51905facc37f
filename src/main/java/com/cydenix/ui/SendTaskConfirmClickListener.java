package com.cydenix.ui;

import android.view.View;

/**
 * Confirms the send from the bottom dialog, submitting with mode "0".
 */
class SendTaskConfirmClickListener implements View.OnClickListener {
    private final String executorJson;
    private final String standardJson;
    private final String notifyJson;
    private final String content;
    private final String title;
    final SendTaskClickListener2 owner;

    /**
     * Fields are assigned by argument position, and submitTask gets them in that order.
     */
    SendTaskConfirmClickListener(SendTaskClickListener2 sendtaskclicklistener1, String executorJson, String standardJson, String notifyJson, String content, String title) {
        super();
        owner = sendtaskclicklistener1;
        this.executorJson = executorJson;
        this.standardJson = standardJson;
        this.notifyJson = notifyJson;
        this.content = content;
        this.title = title;
    }

    public void onClick(View paramView) {
        // The dialog is dismissed before submitting, so it is closed even if submitTask fails.
        owner.owner.dialog.dismiss();
        owner.owner.submitTask(executorJson, standardJson, notifyJson, content, title, "0", "");
    }
}
