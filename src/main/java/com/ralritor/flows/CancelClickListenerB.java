/*
 * Cancel handler wired by ItemListDialogB.showDialog; it dismisses that AlertDialog and sends
 * nothing to any handler.
 */
package com.ralritor.flows;

import android.view.View;

class CancelClickListenerB implements View.OnClickListener {
    final ItemListDialogB owner;

    CancelClickListenerB(ItemListDialogB dialog) {
        owner = dialog;
    }

    @Override
    public void onClick(View v) {
        owner.dialog.dismiss();
    }
}
