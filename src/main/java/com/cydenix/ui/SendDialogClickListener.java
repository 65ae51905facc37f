package com.cydenix.ui;

import android.content.DialogInterface;

import com.qcremote.DefaultApplication;

/**
 * Dialog button that submits the task with mode "1".
 */
class SendDialogClickListener implements android.content.DialogInterface.OnClickListener {
    private final String executorJson;
    private final String standardJson;
    private final String notifyJson;
    private final String content;
    private final String title;
    final SendTaskActivity owner;

    SendDialogClickListener(SendTaskActivity sendtaskactivity, String executorJson, String standardJson, String notifyJson, String content, String title) {
        super();
        owner = sendtaskactivity;
        this.executorJson = executorJson;
        this.standardJson = standardJson;
        this.notifyJson = notifyJson;
        this.content = content;
        this.title = title;
    }

    public void onClick(DialogInterface dialoginterface, int i) {
        dialoginterface.dismiss();
        // With no network the dialog still closes, but nothing is sent and no message is shown.
        if (DefaultApplication.isNetworkAvailable(owner)) {
            // Mode "1" selects the second message set in SendResponseListener3 and
            // SendErrorListener3.
            owner.submitTask(executorJson, standardJson, notifyJson, content, title, "1", "");
        } else {
            return;
        }
    }
}
