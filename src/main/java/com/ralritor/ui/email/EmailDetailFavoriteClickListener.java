/*
 * Once the mail has loaded, opens a MessageOptionDialog tied to attachmentHandler with the current
 * star and read states. folderType is set to 0 first, so later handling takes the favorite branch.
 */
package com.ralritor.ui.email;

import android.view.View;

import com.ralritor.flows.MessageOptionDialog;

class EmailDetailFavoriteClickListener implements View.OnClickListener {
    final EmailDetail owner;

    EmailDetailFavoriteClickListener(EmailDetail t) {
        this.owner = t;
    }

    public void onClick(View v) {
        if (owner.flagged) {
            owner.folderType = 0; // 处理的是标星
            MessageOptionDialog dialog = new MessageOptionDialog(owner,
                    owner.attachmentHandler, owner.folderType,
                    owner.favoriteState, owner.readState);
            dialog.show();
        }
    }
}
