/*
 * Cancel handler wired by ItemListDialogC.showDialog; it dismisses that AlertDialog and sends
 * nothing to any handler.
 */
package com.ralritor.flows;

import android.view.View;

class CancelClickListenerC implements View.OnClickListener {
    final ItemListDialogC owner;

    CancelClickListenerC(ItemListDialogC dialog) {
        owner = dialog;
    }

    @Override
    public void onClick(View v) {
        owner.dialog.dismiss();
    }
}
