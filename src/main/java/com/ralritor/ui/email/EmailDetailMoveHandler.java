/*
 * Turns a type number from a message into a folder name for updateStatus: 0 is send, 1 trash, 2
 * inbox and 3 draft. A missing type reads as 0, and values outside 0 to 3 do nothing.
 */
package com.ralritor.ui.email;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

class EmailDetailMoveHandler extends Handler {
    final EmailDetail owner;

    EmailDetailMoveHandler(EmailDetail t) {
        this.owner = t;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        Bundle data = msg.getData();

        int type = data.getInt("type");
        if (type == 0) {
            owner.updateStatus("send");
        } else if (type == 1) {
            owner.updateStatus("trash");
        } else if (type == 2) {
            owner.updateStatus("inbox");
        } else if (type == 3) {
            owner.updateStatus("draft");
        }
    }
}
