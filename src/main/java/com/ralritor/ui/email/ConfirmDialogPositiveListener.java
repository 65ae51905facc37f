/*
 * Positive-button handler for a dialog opened by AccountDeleteClickListener; pressing it calls
 * refreshAccount on that listener's owner.
 */
package com.ralritor.ui.email;

import android.content.DialogInterface;

class ConfirmDialogPositiveListener implements DialogInterface.OnClickListener {
    final AccountDeleteClickListener parent;

    ConfirmDialogPositiveListener(AccountDeleteClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.parent.owner.refreshAccount();
    }
}
