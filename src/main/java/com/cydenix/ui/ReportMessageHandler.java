package com.cydenix.ui;

import android.os.Handler;
import android.os.Message;

class ReportMessageHandler extends Handler {
    final SendReport report;

    ReportMessageHandler(SendReport report) {
        this.report = report;
    }

    @Override
    public void handleMessage(Message msg) {
        // Message 1, posted by ReportTimerTask, closes the page; other codes are ignored.
        if (msg.what == 1) {
            this.report.sendAndFinish();
        }
    }
}
