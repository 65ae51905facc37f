/*
 * Handler on SendTempReport that calls sendAndFinish for messages with what 1 and ignores all
 * other messages.
 */
package com.cydenix.ui;

import android.os.Handler;
import android.os.Message;

class SendTempMessageHandler extends Handler {
    final SendTempReport owner;

    SendTempMessageHandler(SendTempReport owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1) {
            owner.sendAndFinish();
        }
    }
}
