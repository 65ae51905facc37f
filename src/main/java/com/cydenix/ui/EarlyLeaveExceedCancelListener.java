/*
 * Cancel button of the dialog for leaving early while out of range. It closes the dialog, so
 * nothing is submitted even though leaving early was already accepted.
 */
package com.cydenix.ui;

import android.content.DialogInterface;

class EarlyLeaveExceedCancelListener implements DialogInterface.OnClickListener {
    final EarlyLeaveDialogListener earlyLeave;

    EarlyLeaveExceedCancelListener(EarlyLeaveDialogListener earlyLeave) {
        this.earlyLeave = earlyLeave;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
