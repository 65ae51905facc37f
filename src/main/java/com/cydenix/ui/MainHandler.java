package com.cydenix.ui;

import android.os.Handler;
import android.os.Message;

/**
 * Handles the timer message: what == 1 calls sendAndFinish, and any other value is ignored.
 */
class MainHandler extends Handler {
    final SendTaskActivity owner;

    MainHandler(SendTaskActivity sendtaskactivity) {
        super();
        owner = sendtaskactivity;
    }

    public void handleMessage(Message msg) {
        if (msg.what == 1) {
            owner.sendAndFinish();
        }
    }
}
