/*
 * Closes the AlertDialog passed in at construction when the view this listener is attached to is
 * clicked. Nothing else happens on the click.
 */
package com.cydenix.ui;

import android.app.AlertDialog;
import android.view.View;

class AddItemsDismissListener implements View.OnClickListener {
    final AddMainReimburseItems owner;
    private final AlertDialog dialog;

    AddItemsDismissListener(AddMainReimburseItems owner, AlertDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }

}
