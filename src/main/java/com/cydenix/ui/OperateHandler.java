/*
 * Handles detail-screen messages by reading the operate entry from each message's data bundle.
 */
package com.cydenix.ui;

import android.os.Handler;
import android.os.Message;

class OperateHandler
extends Handler {
    final TaskDetailMain main;

    OperateHandler(TaskDetailMain m) {
        this.main = m;
    }

    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        msg.getData().getString("operate");
    }
}
