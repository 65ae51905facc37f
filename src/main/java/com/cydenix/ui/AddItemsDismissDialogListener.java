/*
 * Click handler that dismisses the AlertDialog it was built with, so any view wired to it closes
 * that dialog.
 */
package com.cydenix.ui;

import android.app.AlertDialog;
import android.view.View;

class AddItemsDismissDialogListener implements View.OnClickListener {

    private final AlertDialog dialog;
    final AddOtherReimburseItems owner;

    AddItemsDismissDialogListener(AddOtherReimburseItems owner, AlertDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }

}
