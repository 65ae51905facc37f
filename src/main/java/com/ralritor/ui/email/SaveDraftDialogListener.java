package com.ralritor.ui.email;

import android.content.DialogInterface;

class SaveDraftDialogListener implements DialogInterface.OnClickListener {
    final SendEmail sendEmail;

    SaveDraftDialogListener(SendEmail sendEmail) {
        this.sendEmail = sendEmail;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Sends as a draft; saveDraft is not changed here.
        sendEmail.sendMail("draft");
    }
}
