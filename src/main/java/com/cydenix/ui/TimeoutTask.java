/*
 * Posts message 1 from the timer thread to SendSuggest's finishHandler, so the follow-up runs on
 * that handler's thread, then cancels the timer.
 */
package com.cydenix.ui;

import android.os.Message;

import java.util.TimerTask;

class TimeoutTask extends TimerTask {
    final SendSuggest outer;
    TimeoutTask(SendSuggest o) { this.outer = o; }

    @Override
    public void run() {
        Message message = Message.obtain(outer.finishHandler, 1, null);
        message.sendToTarget();
        if(outer.timer != null)
            outer.timer.cancel();
    }
}
