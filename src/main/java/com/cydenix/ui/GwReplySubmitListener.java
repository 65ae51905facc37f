package com.cydenix.ui;

import android.view.View;

/**
 * 发送点击事件。
 */
class GwReplySubmitListener implements View.OnClickListener {

    private final Task_Reply_GW_GG gwReply;

    GwReplySubmitListener(Task_Reply_GW_GG gwReply) {
        this.gwReply = gwReply;
    }

    /**
     * Finishes without the blank-input and already-sent checks done in GwReplySendListener.
     */
    @Override
    public void onClick(View v) {
        gwReply.finishWithResult();
    }
}
