/*
 * Opens ReceiveEmailData for the mailbox a message names. Five strings (title, count,
 * mailServerId, status and type) are copied from the message's bundle into a fresh one, so no
 * other keys the sender added reach the new screen. The result returns under request code 13.
 */
package com.ralritor.ui.email;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

//接收邮件显示处理
class ReceiveEmailHandler extends Handler {

    private final MainEmail email;

    ReceiveEmailHandler(MainEmail email) {
        this.email = email;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        Bundle emailBundle = msg.getData();
        String count = emailBundle.getString("count");
        String mailServerId = emailBundle.getString("mailServerId");
        String title = emailBundle.getString("title");
        Intent intent = new Intent(email, ReceiveEmailData.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("count", count);
        bundle.putString("mailServerId", mailServerId);
        bundle.putString("status", emailBundle.getString("status"));
        bundle.putString("type", emailBundle.getString("type"));
        intent.putExtras(bundle);
        email.startActivityForResult(intent, 13);
    }
}
