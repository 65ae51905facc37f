package com.ralritor.ui.email;

import android.content.DialogInterface;

class CancelExitDialogListener implements DialogInterface.OnClickListener {
    final SendEmail sendEmail;

    CancelExitDialogListener(SendEmail sendEmail) {
        this.sendEmail = sendEmail;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Finishes without calling sendMail, so nothing is sent or saved.
        sendEmail.finishWithResult();
    }
}
