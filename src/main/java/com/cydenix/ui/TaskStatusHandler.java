/*
 * Calls SendTask's sendAndFinish when a message with what equal to 1 arrives; any other value is
 * ignored.
 */
package com.cydenix.ui;

import android.os.Handler;
import android.os.Message;

class TaskStatusHandler extends Handler {
    final SendTask outer;
    TaskStatusHandler(SendTask o) { this.outer = o; }

    @Override
    public void handleMessage(Message message) {
        if(message.what == 1)
            outer.sendAndFinish();
    }
}
