package com.cydenix.ui;

import android.content.DialogInterface;

/**
 * Closes the dialog, then calls sendAndFinish.
 */
class DismissDialogClickListener3 implements android.content.DialogInterface.OnClickListener {
    final SendTaskActivity owner;

    DismissDialogClickListener3(SendTaskActivity sendtaskactivity) {
        super();
        owner = sendtaskactivity;
    }

    public void onClick(DialogInterface dialoginterface, int i) {
        dialoginterface.dismiss();
        owner.sendAndFinish();
    }
}
