package com.ralritor.ui.email;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import org.json.JSONException;
import org.json.JSONObject;

class AccountSelectHandler extends Handler {
    final SendEmail sendEmail;

    AccountSelectHandler(SendEmail sendEmail) {
        this.sendEmail = sendEmail;
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        // Kept to detect a type change. An empty previous type skips the refresh below.
        String previousType = sendEmail.recipientType;
        Bundle bundle = message.getData();
        String account = bundle.getString("selectValue");
        sendEmail.senderEdit.setText(account);

        // There is no break, so if several entries share the account, the last one wins. With no
        // match, type, server id and sender keep their old values.
        for (int i = 0; i < sendEmail.accountData.length(); i++) {
            // A malformed entry is skipped and the loop goes on.
            try {
                JSONObject jsonObject = sendEmail.accountData.getJSONObject(i);
                if (jsonObject.getString("account").equals(account)) {
                    sendEmail.recipientType = jsonObject.getString("type");
                    sendEmail.mailServerId = jsonObject.getString("mailServerId");
                    sendEmail.fromEmail = jsonObject.getString("account");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        if (!previousType.equals("")) {
            if (!previousType.equals(sendEmail.recipientType)) {
                sendEmail.receiveUserArea.clear();
                sendEmail.copyToArea.clear();
            }
        }
    }
}
