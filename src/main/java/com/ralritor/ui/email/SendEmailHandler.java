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
            int sendType = 0;
            if (viewType == 0) {
                sendType = 0;
            } else if (viewType == 1) {
                sendType = 1;
            }
            Intent intent = new Intent(this.owner, SendEmail.class).addFlags(67108864);
            Bundle bundle = new Bundle();
            bundle.putInt("dealType", sendType);
            bundle.putString("copyToUsers", this.owner.unusedAttachments.toString());
            bundle.putString("emailContent", this.owner.bodyText);
            bundle.putString("fromUser", this.owner.detailJson.toString());
            bundle.putString("subject", this.owner.sortKey);
            bundle.putString("toUsers", this.owner.extraAttachments.toString());
            bundle.putString("mailServerId", this.owner.sender);
            bundle.putString("email", this.owner.recipient);
            bundle.putString("sendDate", this.owner.pendingText);
            bundle.putString("emailType", this.owner.sendTime);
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
