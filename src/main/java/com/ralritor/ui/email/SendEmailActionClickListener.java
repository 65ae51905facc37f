package com.ralritor.ui.email;

import android.view.View;

class SendEmailActionClickListener implements View.OnClickListener {
    final SendEmail sendEmail;

    SendEmailActionClickListener(SendEmail sendEmail) {
        this.sendEmail = sendEmail;
    }

    @Override
    public void onClick(View v) {
        // Leaves through handleExit rather than finishing directly.
        sendEmail.handleExit();
    }
}
