/*
 * Dialog button handler that holds a report's fields from construction. When pressed, it dismisses
 * the dialog and passes the fields, in the order given, to submitReport. Nothing is sent and no
 * message is shown when DefaultApplication.isNetworkAvailable returns false.
 */
package com.cydenix.ui;

import android.content.DialogInterface;

import com.qcremote.DefaultApplication;

class ReportSendConfirmListener implements DialogInterface.OnClickListener {
    /**
     * These are captured when the dialog is built, so later edits to the form do not change what
     * this button submits.
     */
    private final String content;
    private final String experience;
    private final String nextPlan;
    private final String processId;
    private final String receiverIds;
    final SendReport report;
    private final String reportItems;

    ReportSendConfirmListener(SendReport report, String processId, String reportItems, String receiverIds, String content, String experience, String nextPlan) {
        this.report = report;
        this.processId = processId;
        this.reportItems = reportItems;
        this.receiverIds = receiverIds;
        this.content = content;
        this.experience = experience;
        this.nextPlan = nextPlan;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        if (DefaultApplication.isNetworkAvailable(this.report)) {
            // "1" saves the report as a draft
            this.report.submitReport(this.processId, this.reportItems, this.receiverIds, this.content, this.experience, this.nextPlan, "1");
        }
    }
}
