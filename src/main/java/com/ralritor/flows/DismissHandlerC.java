/*
 * Handler that dismisses ItemListDialogC's AlertDialog on any message, whatever its what field or
 * payload.
 */
package com.ralritor.flows;

import android.os.Handler;
import android.os.Message;

class DismissHandlerC extends Handler {
    final ItemListDialogC owner;

    DismissHandlerC(ItemListDialogC dialog) {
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
