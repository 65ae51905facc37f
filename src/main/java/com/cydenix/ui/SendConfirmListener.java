/*
 * Positive-button handler that dismisses the dialog and, when the network is available, submits
 * the captured title, content and receivers with mode "1".
 */
package com.cydenix.ui;

import android.content.DialogInterface;

import com.qcremote.DefaultApplication;

/**
 * 确认后保存到草稿箱 OnClickListener
 */
class SendConfirmListener implements DialogInterface.OnClickListener {
    /**
     * These values are fixed when the dialog is built, so edits made while it is open are not
     * sent.
     */
    private final String title;
    private final String content;
    private final String receivers;
    final SendTempReportActivity owner;

    SendConfirmListener(SendTempReportActivity owner, String title, String content, String receivers) {
        this.owner = owner;
        this.title = title;
        this.content = content;
        this.receivers = receivers;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // With no network the dialog still closes, but nothing is submitted and no message is
        // shown here.
        if (!DefaultApplication.isNetworkAvailable(owner)) {
            return;
        }
        owner.submitReport(title, content, receivers, "1");
    }
}
