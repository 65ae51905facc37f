/*
 * Negative-button handler that dismisses the dialog and calls sendAndFinish on the send screen,
 * with no submit request.
 */
package com.cydenix.ui;

import android.content.DialogInterface;

class SendCancelListener implements DialogInterface.OnClickListener {
    final SendTempReportActivity owner;

    SendCancelListener(SendTempReportActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        owner.sendAndFinish();
    }
}
