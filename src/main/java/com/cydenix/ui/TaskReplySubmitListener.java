package com.cydenix.ui;

import android.view.View;

class TaskReplySubmitListener implements View.OnClickListener {

    private final Task_Reply reply;

    TaskReplySubmitListener(Task_Reply reply) {
        this.reply = reply;
    }

    /**
     * Finishes directly, without the blank-input and already-sent checks of TaskReplySendListener.
     */
    @Override
    public void onClick(View v) {
        reply.finishWithResult();
    }
}
