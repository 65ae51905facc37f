/*
 * Opens AccountEmailData when a message arrives, reusing the message's own bundle with the account
 * list added as JSON text under "accountdata"; the result returns under request code 60.
 */
package com.ralritor.ui.email;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

//邮箱管理
class AccountEmailHandler extends Handler {

    private final MainEmail email;

    AccountEmailHandler(MainEmail email) {
        this.email = email;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        Bundle emailBundle = msg.getData();
        // A Bundle cannot hold a JSONArray, so the array travels as its string form.
        emailBundle.putString("accountdata", email.accountArray.toString());
        Intent intent = new Intent(email, AccountEmailData.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtras(emailBundle);
        email.startActivityForResult(intent,60);
    }
}
