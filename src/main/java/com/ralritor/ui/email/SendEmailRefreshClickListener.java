package com.ralritor.ui.email;

import android.view.View;

class SendEmailRefreshClickListener implements View.OnClickListener {
    final SendEmail sendEmail;

    SendEmailRefreshClickListener(SendEmail sendEmail) {
        this.sendEmail = sendEmail;
    }

    @Override
    public void onClick(View v) {
        // Same action as the reload button: choose the sending account.
        sendEmail.showAccountPicker();
    }
}
