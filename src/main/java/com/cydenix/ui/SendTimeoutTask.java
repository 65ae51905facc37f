/*
 * Timeout job for a java.util.Timer. It runs on the timer's thread, so it reports back through
 * SendTask's statusHandler, which receives a message with what set to 1.
 */
package com.cydenix.ui;

import android.os.Message;

import java.util.TimerTask;

class SendTimeoutTask extends TimerTask {
    final SendTask task;

    SendTimeoutTask(SendTask task) {
        super();
        this.task = task;
    }

    @Override
    public void run() {
        // Notify the handler once, then stop the timer
        Message msg = Message.obtain(this.task.statusHandler, 1, null);
        msg.sendToTarget();
        // The null check skips cancel if the task's timer field is empty.
        if (this.task.timer != null) {
            this.task.timer.cancel();
        }
    }
}
