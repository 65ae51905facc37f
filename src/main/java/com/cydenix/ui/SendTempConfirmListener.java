/*
 * Positive-button handler for SendTempReport that dismisses the dialog and submits the title,
 * content and receivers captured at construction with mode "1".
 */
package com.cydenix.ui;

import android.content.DialogInterface;

import com.qcremote.DefaultApplication;

class SendTempConfirmListener implements DialogInterface.OnClickListener {
    private final String title;
    private final String content;
    private final String receivers;
    final SendTempReport owner;

    SendTempConfirmListener(SendTempReport owner, String title, String content, String receivers) {
        this.owner = owner;
        this.title = title;
        this.content = content;
        this.receivers = receivers;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // Without network the dialog is already closed, so the user gets no submit and no message
        // from here.
        if (!DefaultApplication.isNetworkAvailable(owner)) {
            return;
        }
        owner.submitReport(title, content, receivers, "1");
    }
}
