/*
 * Cancel handler wired by ItemListDialogA.showDialog; it dismisses that AlertDialog and sends
 * nothing to any handler.
 */
package com.ralritor.flows;

import android.view.View;

class CancelClickListenerA implements View.OnClickListener {
    final ItemListDialogA owner;

    CancelClickListenerA(ItemListDialogA dialog) {
        owner = dialog;
    }

    @Override
    public void onClick(View v) {
        owner.dialog.dismiss();
    }
}
