/*
 * Handler that maps the integer type in a message to a folder name and passes it to updateStatus:
 * 0 gives send, 1 trash, 2 inbox and 3 draft.
 */
package com.ralritor.ui.email;

import android.os.Handler;
import android.os.Message;

class FolderSwitchHandler extends Handler {
    final EmailDraftDetail owner;

    FolderSwitchHandler(EmailDraftDetail owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        int viewType = msg.getData().getInt("type");
        // Values outside 0 to 3 fall through every branch and change nothing.
        if (viewType == 0) {
            this.owner.updateStatus("send");
        } else if (viewType == 1) {
            this.owner.updateStatus("trash");
        } else if (viewType == 2) {
            this.owner.updateStatus("inbox");
        } else if (viewType == 3) {
            this.owner.updateStatus("draft");
        }
    }
}
