package com.cydenix.ui;

import android.os.Handler;
import android.os.Message;

/**
 * 定时器触发后提交回复。
 */
class ReplyTimeoutHandler extends Handler {

    private final Task_Reply reply;

    ReplyTimeoutHandler(Task_Reply reply) {
        this.reply = reply;
    }

    /**
     * Only what 1 acts; it lets the Timer thread hand finishWithResult to this handler's thread.
     */
    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                reply.finishWithResult();
                break;
        }
    }
}
