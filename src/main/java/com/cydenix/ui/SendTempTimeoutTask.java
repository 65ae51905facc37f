/*
 * Timer task for SendTempReport that posts what 1 to owner.handler from the Timer thread, then
 * cancels owner.timer if set so no further runs follow.
 */
package com.cydenix.ui;

import android.os.Message;

import java.util.TimerTask;

class SendTempTimeoutTask extends TimerTask {
    final SendTempReport owner;

    SendTempTimeoutTask(SendTempReport owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        Message message = Message.obtain(owner.handler, 1, null);
        message.sendToTarget();
        if (owner.timer != null) {
            owner.timer.cancel();
        }
    }
}
