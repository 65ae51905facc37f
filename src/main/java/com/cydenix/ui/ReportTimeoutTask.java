/*
 * Timer task that posts a message with what 1 to the owner's timerHandler, moving work off the
 * Timer thread, then cancels owner.timer if set so no further runs follow.
 */
package com.cydenix.ui;

import android.os.Message;

import java.util.TimerTask;

class ReportTimeoutTask extends TimerTask {
    final SendTempReportActivity owner;

    ReportTimeoutTask(SendTempReportActivity owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        Message message = Message.obtain(owner.timerHandler, 1, null);
        message.sendToTarget();
        if (owner.timer != null) {
            owner.timer.cancel();
        }
    }
}
