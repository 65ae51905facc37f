/*
 * Sends a message with what 1 to reply.timerHandler, then cancels reply.timer when it is set, so
 * that timer schedules no further runs.
 */
package com.cydenix.ui;

import android.os.Message;

import java.util.TimerTask;

class ReplyTimeoutTask extends TimerTask {

    private final Task_Reply reply;

    ReplyTimeoutTask(Task_Reply reply) {
        this.reply = reply;
    }

    @Override
    public void run() {
        Message.obtain(reply.timerHandler, 1, null).sendToTarget();
        if (reply.timer != null) {
            reply.timer.cancel();
        }
    }
}
