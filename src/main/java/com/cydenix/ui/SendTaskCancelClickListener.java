/*
 * Cancel button of the send-target dialog built by SendTaskClickListener3; it only dismisses the
 * dialog that owner stored on transmitTask.
 */
package com.cydenix.ui;

import android.view.View;

class SendTaskCancelClickListener implements View.OnClickListener {

    private final SendTaskClickListener3 owner;

    SendTaskCancelClickListener(SendTaskClickListener3 owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.transmitTask.dialog.dismiss();
    }
}
