/*
 * On confirmation, sets the owner's folderType to 3 and then tells the EmailDetail, reached
 * through the click listener's owner, to delete its current emailId.
 */
package com.ralritor.ui.email;

import android.content.DialogInterface;

class EmailDetailDeleteConfirmListener implements DialogInterface.OnClickListener {
    final EmailDetailDeleteClickListener owner;

    EmailDetailDeleteConfirmListener(EmailDetailDeleteClickListener t) {
        this.owner = t;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.owner.folderType = 3;
        owner.owner.deleteEmail(owner.owner.emailId);
    }
}
