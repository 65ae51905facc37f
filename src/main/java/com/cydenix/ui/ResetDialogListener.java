/*
 * Dismisses the dialog, then calls sendAndFinish, the same call made after a successful
 * reimbursement upload.
 */
package com.cydenix.ui;

import android.content.DialogInterface;

class ResetDialogListener implements DialogInterface.OnClickListener {
    final MainReimburse activity;

    ResetDialogListener(MainReimburse mainReimburse) {
        this.activity = mainReimburse;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        this.activity.sendAndFinish();
    }
}
