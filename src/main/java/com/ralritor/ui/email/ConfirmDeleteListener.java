/*
 * Positive-button handler of the delete confirmation built by DeleteClickListener; it reaches the
 * draft screen through that listener's owner.
 */
package com.ralritor.ui.email;

import android.content.DialogInterface;

class ConfirmDeleteListener implements DialogInterface.OnClickListener {
    final DeleteClickListener parent;

    ConfirmDeleteListener(DeleteClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // folderType is set before deleteDraft runs, so the owner already holds 3 when the request
        // is made.
        this.parent.owner.folderType = 3;
        this.parent.owner.deleteDraft(this.parent.owner.emailId);
    }
}
