/*
 * Once the draft has loaded (flagged), it sets folderType to 2 and opens EmailMoreDialog with the
 * owner's statusHandler and emailStatus.
 */
package com.ralritor.ui.email;

import android.view.View;

import com.ralritor.flows.EmailMoreDialog;

class SendClickListener implements View.OnClickListener {
    final EmailDraftDetail owner;

    SendClickListener(EmailDraftDetail owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (this.owner.flagged) {
            this.owner.folderType = 2;
            new EmailMoreDialog(this.owner, this.owner.statusHandler, this.owner.emailStatus).show();
        }
    }
}
