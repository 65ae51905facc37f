/*
 * Cancel button of the mail delete dialog; it does nothing, and AlertDialog's own dismissal closes
 * the dialog.
 */
package com.ralritor.ui.email;

import android.content.DialogInterface;

class EmailDetailDeleteCancelListener implements DialogInterface.OnClickListener {
    final EmailDetailDeleteClickListener owner;

    EmailDetailDeleteCancelListener(EmailDetailDeleteClickListener t) {
        this.owner = t;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}
