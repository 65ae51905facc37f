package com.cydenix.ui;

import android.os.Message;

import java.util.TimerTask;

/**
 * Runs on the Timer thread and passes what == 1 to timerHandler, so sendAndFinish runs on that
 * handler's thread.
 */
class ProgressTimerTask extends TimerTask {
    final SendTaskActivity owner;
    ProgressTimerTask(SendTaskActivity sendtaskactivity) {
        super();
        owner = sendtaskactivity;
    }

    public void run() {
        Message message = Message.obtain(owner.timerHandler, 1, null);
        message.sendToTarget();
        // Cancelling the timer stops any further runs of this task.
        if (owner.timer != null) {
            owner.timer.cancel();
        }
    }
}
