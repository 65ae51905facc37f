/*
 * Negative button of the delete-detail dialog. It only closes the dialog, leaving the items and
 * form untouched; the stored handler is never read.
 */
package com.cydenix.ui;

import android.content.DialogInterface;

class DeleteCancelClickListener implements DialogInterface.OnClickListener {
    final DeleteItemHandler2 handler;

    DeleteCancelClickListener(DeleteItemHandler2 deleteItemHandler2) {
        this.handler = deleteItemHandler2;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
