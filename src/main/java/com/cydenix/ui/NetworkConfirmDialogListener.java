/*
 * Dismisses the dialog and calls uploadReceipts with "0" and an empty string, but only when the
 * network is available. When offline, the tap does nothing more.
 */
package com.cydenix.ui;

import android.content.DialogInterface;

import com.qcremote.DefaultApplication;

class NetworkConfirmDialogListener implements DialogInterface.OnClickListener {
    final MainReimburse activity;

    NetworkConfirmDialogListener(MainReimburse mainReimburse) {
        this.activity = mainReimburse;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        if (DefaultApplication.isNetworkAvailable(this.activity)) {
            this.activity.uploadReceipts("0", "");
        }
    }
}
