/*
 * Ends the report screen when it receives a message whose what is 1, by calling sendAndFinish;
 * other messages are ignored.
 */
package com.cydenix.ui;

import android.os.Handler;
import android.os.Message;

class TimerHandler extends Handler {
    final SendTempReportActivity activity;
    TimerHandler(SendTempReportActivity activity){
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1) {
            activity.sendAndFinish();
        }
    }
}
