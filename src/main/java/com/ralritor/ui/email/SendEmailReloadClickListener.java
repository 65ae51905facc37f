package com.ralritor.ui.email;

import android.view.View;

class SendEmailReloadClickListener implements View.OnClickListener {
    final SendEmail sendEmail;

    SendEmailReloadClickListener(SendEmail sendEmail) {
        this.sendEmail = sendEmail;
    }

    @Override
    public void onClick(View v) {
        // Same action as the refresh button: choose the sending account.
        sendEmail.showAccountPicker();
    }
}
