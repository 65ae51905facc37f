package com.ralritor.ui.email;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

class CcRecipientClickListener implements View.OnClickListener {
    final SendEmail sendEmail;

    CcRecipientClickListener(SendEmail sendEmail) {
        this.sendEmail = sendEmail;
    }

    @Override
    public void onClick(View v) {
        // Mode 1 marks Cc. It must be set before clickType is copied, because the external picker
        // uses request code 18 for both To and Cc.
        sendEmail.recipientMode = 1;

        if (sendEmail.recipientType.equals("inner")) {
            // Inner accounts use their own Cc picker, returning under code 33.
            Intent intent = new Intent(sendEmail, Email_CpyPerson.class)
                    .addFlags(android.content.Intent.FLAG_ACTIVITY_CLEAR_TOP);

            Bundle bundle = new Bundle();
            bundle.putString("title", "抄送人");
            bundle.putString("type", "6");
            intent.putExtras(bundle);
            sendEmail.startActivityForResult(intent, 33);
        } else {
            Intent intent;
            Bundle bundle = new Bundle();
            bundle.putInt("clickType", sendEmail.recipientMode);
            intent = new Intent(sendEmail, OutEmailUser.class)
                    .addFlags(android.content.Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtras(bundle);
            sendEmail.startActivityForResult(intent, 18);
        }
    }
}
