/*
 * Negative-button handler for SendTempReport's dialog that closes it and calls sendAndFinish, with
 * no submit request.
 */
package com.cydenix.ui;

import android.content.DialogInterface;

class SendTempCancelListener implements DialogInterface.OnClickListener {
    final SendTempReport owner;

    SendTempCancelListener(SendTempReport owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        owner.sendAndFinish();
    }
}
