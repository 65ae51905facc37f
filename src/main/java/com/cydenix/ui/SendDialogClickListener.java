package com.cydenix.ui;

import android.content.DialogInterface;

import com.qcremote.DefaultApplication;

/**
 * Dialog button that submits the task with mode "1".
 */
class SendDialogClickListener implements android.content.DialogInterface.OnClickListener {
    private final String taskTitle;
    private final String taskDetail;
    private final String fileArray;
    private final String workLoadArray;
    private final String userArray;
    final SendTaskActivity owner;

    SendDialogClickListener(SendTaskActivity sendtaskactivity, String as, String as1, String as2, String as3, String as4) {
        super();
        owner = sendtaskactivity;
        taskTitle = as;
        taskDetail = as1;
        fileArray = as2;
        workLoadArray = as3;
        userArray = as4;
    }

    public void onClick(DialogInterface dialoginterface, int i) {
        dialoginterface.dismiss();
        // With no network the dialog still closes, but nothing is sent and no message is shown.
        if (DefaultApplication.isNetworkAvailable(owner)) {
            // Mode "1" selects the second message set in SendResponseListener3 and
            // SendErrorListener3.
            owner.submitTask(taskTitle, taskDetail, fileArray, workLoadArray, userArray, "1", "");
        } else {
            return;
        }
    }
}
