package com.ralritor.ui.email;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

class ToRecipientClickListener implements View.OnClickListener {
    final SendEmail sendEmail;

    ToRecipientClickListener(SendEmail sendEmail) {
        this.sendEmail = sendEmail;
    }

    @Override
    public void onClick(View v) {
        // Set this before branching. The external picker receives it as clickType and shares
        // request code 18 with the Cc picker, so this value is what tells the two apart.
        sendEmail.recipientMode = 0;

        if (sendEmail.recipientType.equals("inner")) {
            // Inner accounts use their own picker, returning under code 32.
            Intent intent = new Intent(sendEmail, Email_RcvPerson.class)
                    .addFlags(android.content.Intent.FLAG_ACTIVITY_CLEAR_TOP);
            Bundle bundle = new Bundle();

            bundle.putString("title", "收件人");
            bundle.putString("type", "6");
            intent.putExtras(bundle);
            sendEmail.startActivityForResult(intent, 32);
        } else {
            Bundle bundle = new Bundle();
            Intent intent;
            bundle.putInt("clickType", sendEmail.recipientMode);
            intent = new Intent(sendEmail, OutEmailUser.class)
                    .addFlags(android.content.Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtras(bundle);
            sendEmail.startActivityForResult(intent, 18);
        }
    }
}
