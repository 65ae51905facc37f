/*
 * Positive button of a confirmation dialog. It closes the dialog and starts uploadBills("0", "")
 * only when the network is available. Without a network the dialog simply closes and no message
 * appears.
 */
package com.cydenix.ui;

import android.content.DialogInterface;

import com.qcremote.DefaultApplication;

class ConfirmDialogClickListener implements DialogInterface.OnClickListener {
    final MainReimburseModify reimburseModify;

    ConfirmDialogClickListener(MainReimburseModify mainReimburseModify) {
        reimburseModify = mainReimburseModify;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        if (DefaultApplication.isNetworkAvailable(reimburseModify)) {
            reimburseModify.uploadBills("0", "");
        }
    }
}
