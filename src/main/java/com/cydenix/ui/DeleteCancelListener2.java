/*
 * Cancel button of the item-delete confirmation built by DeleteItemHandler4. Closing the dialog is
 * all it does, so no item is removed.
 */
package com.cydenix.ui;

import android.content.DialogInterface;

class DeleteCancelListener2 implements DialogInterface.OnClickListener {
    final DeleteItemHandler4 handler;

    DeleteCancelListener2(DeleteItemHandler4 handler) {
        this.handler = handler;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
