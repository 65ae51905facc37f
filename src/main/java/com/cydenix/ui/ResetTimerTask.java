/*
 * Timer task that posts message code 1 to the activity's redirectHandler, then cancels the
 * activity's timer so it does not run again.
 */
package com.cydenix.ui;

import android.os.Message;

import java.util.TimerTask;

class ResetTimerTask extends TimerTask {
    final Re_SetPassword activity;

    ResetTimerTask(Re_SetPassword activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Going through the handler runs goToLogin on that handler's looper thread rather than on
        // the Timer thread.
        Message message = Message.obtain(activity.redirectHandler, 1, null);
        message.sendToTarget();
        if (activity.timer != null) {
            activity.timer.cancel();
        }
    }
}
