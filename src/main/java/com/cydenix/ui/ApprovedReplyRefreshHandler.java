/*
 * Handler that calls the reply activity's sendAndFinish when it receives message code 1; messages
 * with any other code are dropped.
 */
package com.cydenix.ui;

import android.os.Handler;
import android.os.Message;

class ApprovedReplyRefreshHandler extends Handler {
    final approvedReplyActivity replyActivity;

    ApprovedReplyRefreshHandler(approvedReplyActivity activity) {
        replyActivity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1) {
            this.replyActivity.sendAndFinish();
        }
    }
}
