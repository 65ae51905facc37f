/*
 * Handler on Re_SetPassword that calls goToLogin for a message whose what is 1, the code
 * ResetTimerTask posts; other messages are ignored.
 */
package com.cydenix.ui;

import android.os.Handler;
import android.os.Message;

class ResetMessageHandler extends Handler {
    final Re_SetPassword activity;

    ResetMessageHandler(Re_SetPassword activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message message) {
        if (message.what == 1) {
            activity.goToLogin();
        }
    }
}
