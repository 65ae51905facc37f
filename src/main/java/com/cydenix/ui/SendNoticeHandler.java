/*
 * Calls SendNotice.sendAndFinish when a message with what equal to 1 arrives; any other what value
 * is ignored.
 */
package com.cydenix.ui;

import android.os.Handler;
import android.os.Message;

class SendNoticeHandler extends Handler {

    final SendNotice activity;

    SendNoticeHandler(
            SendNotice tit) {
        this.activity = tit;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1) {
            activity.sendAndFinish();
        }
    }

}
