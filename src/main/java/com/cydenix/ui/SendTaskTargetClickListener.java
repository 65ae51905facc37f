/*
 * Dialog choice that sends a task straight to its executors. It holds the JSON strings and texts
 * built by SendTaskClickListener3, closes the dialog, and calls sendTransmitRequest with them plus
 * "0" and an empty string.
 */
package com.cydenix.ui;

import android.view.View;

/**
 * 直接发布给执行人。
 */
class SendTaskTargetClickListener implements View.OnClickListener {

    private final SendTaskClickListener3 owner;
    /**
     * JSON array strings of {"userId": id} objects, built when the dialog was opened.
     */
    private final String executors;
    private final String stands;
    private final String notifyUsers;
    private final String content;
    private final String title;

    SendTaskTargetClickListener(SendTaskClickListener3 owner, String executors,
                                String stands, String notifyUsers, String content, String title) {
        this.owner = owner;
        this.executors = executors;
        this.stands = stands;
        this.notifyUsers = notifyUsers;
        this.content = content;
        this.title = title;
    }

    @Override
    public void onClick(View v) {
        owner.transmitTask.dialog.dismiss();
        owner.transmitTask.sendTransmitRequest(executors, stands, notifyUsers, content, title, "0", "");
    }
}
