/*
 * Acts as the negative button of DeleteItemHandler's confirmation. It only dismisses the dialog
 * and leaves itemsArray untouched.
 */
package com.cydenix.ui;

import android.content.DialogInterface;

class DeleteCancelListener implements DialogInterface.OnClickListener {
    final DeleteItemHandler handler;

    DeleteCancelListener(DeleteItemHandler deleteItemHandler) {
        this.handler = deleteItemHandler;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
