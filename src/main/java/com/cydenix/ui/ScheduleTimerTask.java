/*
 * Timer task that posts message 1 to owner.messageHandler, which runs sendAndFinish on that
 * handler's looper. It then cancels owner.timer so the timer fires only once.
 */
package com.cydenix.ui;

import android.os.Message;

import java.util.TimerTask;

class ScheduleTimerTask extends TimerTask {
    final TransmitTask owner;

    ScheduleTimerTask(TransmitTask transmittask) {
        super();
        owner = transmittask;
    }

    public void run() {
        Message.obtain(owner.messageHandler, 1, null).sendToTarget();
        if (owner.timer != null) {
            owner.timer.cancel();
        }
    }
}
