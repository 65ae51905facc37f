/*
 * Positive-button handler for the confirmation shown by SubmitConfirmClickListener: it closes the
 * dialog, then calls submitException on the QueQin screen that the stored listener holds.
 */
package com.cydenix.ui;

import android.content.DialogInterface;

class ConfirmDialogListener implements DialogInterface.OnClickListener {
    final SubmitConfirmClickListener submitClick;

    ConfirmDialogListener(SubmitConfirmClickListener submitClick) {
        this.submitClick = submitClick;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        submitClick.queQin.submitException();
    }
}
