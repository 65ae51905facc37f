/*
 * Dialog button handler that closes the dialog first and then hands control to the SendTask's
 * sendAndFinish.
 */
package com.cydenix.ui;

import android.content.DialogInterface;

class CancelDialogListener2 implements DialogInterface.OnClickListener {
    final SendTask task;

    CancelDialogListener2(SendTask task) {
        this.task = task;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        this.task.sendAndFinish();
    }
}
