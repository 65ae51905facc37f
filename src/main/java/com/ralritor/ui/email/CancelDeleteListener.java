/*
 * Negative-button handler for the draft delete confirmation; it does nothing, so choosing it only
 * closes the dialog.
 */
package com.ralritor.ui.email;

import android.content.DialogInterface;

class CancelDeleteListener implements DialogInterface.OnClickListener {
    final DeleteClickListener parent;

    CancelDeleteListener(DeleteClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
