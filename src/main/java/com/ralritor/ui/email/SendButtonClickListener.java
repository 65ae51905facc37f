package com.ralritor.ui.email;

import android.view.View;

class SendButtonClickListener implements View.OnClickListener {
    final SendEmail sendEmail;

    SendButtonClickListener(SendEmail sendEmail) {
        this.sendEmail = sendEmail;
    }

    @Override
    public void onClick(View v) {
        // Zero makes the response handler report a send, not a draft save.
        sendEmail.saveDraft = 0;
        sendEmail.sendMail("send");
    }
}
