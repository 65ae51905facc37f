/*
 * Runs on the Timer's thread. It posts message 1 to the report's handler, which handles it on that
 * handler's thread, then cancels the timer so no further runs follow.
 */
package com.cydenix.ui;

import android.os.Message;

import java.util.TimerTask;

class ReportTimerTask extends TimerTask {
    final SendReport report;

    ReportTimerTask(SendReport report) {
        this.report = report;
    }

    @Override
    public void run() {
        Message.obtain(this.report.handler, 1, null).sendToTarget();
        if (this.report.timer != null) {
            this.report.timer.cancel();
        }
    }
}
