/*
 * Handler that acts on the type carried by a message, branching on the owner's folderType. For
 * folderType 0 or 2, a type of 0 or 1 is passed to changeState. For folderType 1 it opens
 * SendEmail with the loaded draft fields as extras and waits for the result under request code 18.
 * Other folderType values do nothing.
 */
package com.ralritor.ui.email;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import org.json.JSONArray;

class SendEmailHandler extends Handler {
    final EmailDraftDetail owner;

    SendEmailHandler(EmailDraftDetail owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        int viewType = msg.getData().getInt("type");
        if (this.owner.folderType == 0) {
            if (viewType == 0) {
                this.owner.changeState(0);
            } else if (viewType == 1) {
                this.owner.changeState(1);
            }
        } else if (this.owner.folderType == 1) {
            // sendType defaults to 0, so any type other than 1 opens SendEmail with dealType 0.
            int sendType = 0;
            if (viewType == 0) {
                sendType = 0;
            } else if (viewType == 1) {
                sendType = 1;
            }
            Intent intent = new Intent(this.owner, SendEmail.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            Bundle bundle = new Bundle();
            bundle.putInt("dealType", sendType);
            // The users arrays and fromUser are passed as their JSON text. Building these extras
            // relies on DraftDetailResponseListener2 having filled the fields.
            bundle.putString("copyToUsers", this.owner.copyToUsers.toString());
            bundle.putString("emailContent", this.owner.bodyText);
            bundle.putString("fromUser", this.owner.fromUser.toString());
            bundle.putString("subject", this.owner.subject);
            bundle.putString("toUsers", this.owner.toUsers.toString());
            bundle.putString("mailServerId", this.owner.mailServerId);
            bundle.putString("email", this.owner.email);
            bundle.putString("sendDate", this.owner.sendDate);
            bundle.putString("emailType", this.owner.emailType);
            // accountdata is always the text of an empty JSON array, "[]".
            bundle.putString("accountdata", new JSONArray().toString());
            intent.putExtras(bundle);
            this.owner.startActivityForResult(intent, 18);
        } else if (this.owner.folderType == 2) {
            if (viewType == 0) {
                this.owner.changeState(0);
            } else if (viewType == 1) {
                this.owner.changeState(1);
            }
        }
    }
}
