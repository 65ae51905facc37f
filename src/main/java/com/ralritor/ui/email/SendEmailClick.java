/*
 * Opens SendEmail to write a new mail from MainEmail, under request code 22, with dealType 2 and
 * every content field blank. The to and copy lists are empty JSON arrays, the sender is an empty
 * JSON object, the subject, body and date are empty, and the mail type is "inner". The current
 * mailServerId, address and account list are passed along.
 */
package com.ralritor.ui.email;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import org.json.JSONArray;
import org.json.JSONObject;

//写邮件
class SendEmailClick implements View.OnClickListener {

    private final MainEmail email;

    SendEmailClick(MainEmail email) {
        this.email = email;
    }

    @Override
    public void onClick(View v) {
        Intent in = new Intent(email, SendEmail.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        Bundle bundle = new Bundle();
        bundle.putInt("dealType", 2);
        bundle.putString("copyToUsers", new JSONArray().toString());
        bundle.putString("emailContent", "");
        bundle.putString("fromUser", new JSONObject().toString());
        bundle.putString("toUsers", new JSONArray().toString());
        bundle.putString("mailServerId", email.mailServerId);
        bundle.putString("email", email.emailAddress);
        bundle.putString("subject", "");
        bundle.putString("sendDate", "");
        bundle.putString("emailType", "inner");
        // accountArray is filled by MainEmailDataListener when the main data loads.
        bundle.putString("accountdata", email.accountArray.toString());
        in.putExtras(bundle);
        email.startActivityForResult(in, 22);
    }
}
