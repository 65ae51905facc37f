/*
 * Handles a dialog button by closing the dialog first and then calling SendSuggest's
 * sendAndFinish, in that order.
 */
package com.cydenix.ui;

import android.content.DialogInterface;

class ConfirmDismissListener implements DialogInterface.OnClickListener {
    final SendSuggest outer;
    ConfirmDismissListener(SendSuggest o) { this.outer = o; }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        outer.sendAndFinish();
    }
}
