/*
 * Negative-button handler for the confirmation dialog built in SubmitConfirmClickListener. It only
 * dismisses the dialog, so nothing is submitted and the QueQin screen stays as it was.
 */
package com.cydenix.ui;

import android.content.DialogInterface;

class CancelDialogListener implements DialogInterface.OnClickListener {
    final SubmitConfirmClickListener submitClick;

    CancelDialogListener(SubmitConfirmClickListener submitClick) {
        this.submitClick = submitClick;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
