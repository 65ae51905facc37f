/*
 * Once the mail has loaded, sets folderType to 2 and opens an EmailMoreDialog that reports through
 * statusHandler, starting from the mail's emailStatus.
 */
package com.ralritor.ui.email;

import android.view.View;

import com.ralritor.flows.EmailMoreDialog;

class EmailDetailForwardClickListener implements View.OnClickListener {
    final EmailDetail owner;

    EmailDetailForwardClickListener(EmailDetail t) {
        this.owner = t;
    }

    @Override
    public void onClick(View v) {
        if(this.owner.flagged){
            this.owner.folderType = 2;
            EmailMoreDialog dialog = new EmailMoreDialog(this.owner, this.owner.statusHandler, this.owner.emailStatus);
            dialog.show();
        }
    }
}
