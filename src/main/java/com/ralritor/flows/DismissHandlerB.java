/*
 * Handler that dismisses ItemListDialogB's AlertDialog on any message, whatever its what field or
 * payload.
 */
package com.ralritor.flows;

import android.os.Handler;
import android.os.Message;

class DismissHandlerB extends Handler {
    final ItemListDialogB owner;

    DismissHandlerB(ItemListDialogB dialog) {
        owner = dialog;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // The dialog stays null until showDialog has run, so an early message does nothing.
        if (this.owner.dialog != null) {
            this.owner.dialog.dismiss();
        }
    }
}
