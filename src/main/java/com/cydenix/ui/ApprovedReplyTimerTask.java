/*
 * Timer task that posts message code 1 to the activity's pollHandler, then cancels the activity's
 * timer so the task does not fire again.
 */
package com.cydenix.ui;

import android.os.Message;

import java.util.TimerTask;

class ApprovedReplyTimerTask extends TimerTask {
    final approvedReplyActivity replyActivity;

    ApprovedReplyTimerTask(approvedReplyActivity activity) {
        replyActivity = activity;
    }

    @Override
    public void run() {
        Message.obtain(this.replyActivity.pollHandler, 1, null).sendToTarget();
        if (this.replyActivity.timer != null) {
            this.replyActivity.timer.cancel();
        }
    }
}
