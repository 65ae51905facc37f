package com.cydenix.ui;

import android.os.Handler;
import android.os.Message;

/**
 * 定时器触发后提交回复。
 */
class GwReplyTimeoutHandler extends Handler {

    private final Task_Reply_GW_GG gwReply;

    GwReplyTimeoutHandler(Task_Reply_GW_GG gwReply) {
        this.gwReply = gwReply;
    }

    /**
     * Lets the Timer thread hand finishWithResult to this handler's thread; other what values do
     * nothing.
     */
    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1) {
            gwReply.finishWithResult();
        }
    }
}
