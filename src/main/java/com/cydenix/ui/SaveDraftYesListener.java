/*
 * Dialog handler that captures title, content, planDate, mjId and mjStepId when it is built. On
 * click it sends them through sendTransmitRequest with send type "1".
 */
package com.cydenix.ui;

import android.content.DialogInterface;

import com.qcremote.DefaultApplication;

class SaveDraftYesListener implements android.content.DialogInterface.OnClickListener {
    final TransmitTask owner;
    private final String title;
    private final String content;
    private final String planDate;
    private final String mjId;
    private final String mjStepId;

    SaveDraftYesListener(TransmitTask transmittask, String title, String content, String planDate, String mjId, String mjStepId) {
        super();
        owner = transmittask;
        this.title = title;
        this.content = content;
        this.planDate = planDate;
        this.mjId = mjId;
        this.mjStepId = mjStepId;
    }

    public void onClick(DialogInterface dialoginterface, int i) {
        dialoginterface.dismiss();
        // With no network the dialog still closes, but nothing is sent and no message is shown.
        if (DefaultApplication.isNetworkAvailable(owner)) {
            // The values sent are those captured at construction; edits made after the dialog was
            // built are not included.
            owner.sendTransmitRequest(title, content, planDate, mjId, mjStepId, "1", "");
        }
    }
}
