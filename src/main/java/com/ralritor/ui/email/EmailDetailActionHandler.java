package com.ralritor.ui.email;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import org.json.JSONArray;

class EmailDetailActionHandler extends Handler {
    final EmailDetail owner;

    EmailDetailActionHandler(EmailDetail t) {
        this.owner = t;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);

        Bundle data = msg.getData();
        int type = data.getInt("type");

        if (this.owner.folderType == 0) {
            if (type == 0) {
                this.owner.changeState(0);
            } else if (type == 1) {
                this.owner.changeState(1);
            }
        } else if (this.owner.folderType == 1) {
            int dealType = 0;
            if (type == 0) {
                dealType = 0;
            } else if (type == 1) {
                dealType = 1;
            }

            Intent intent = new Intent(owner, SendEmail.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            Bundle extras = new Bundle();
            extras.putInt("dealType", dealType);
            extras.putString("copyToUsers", owner.unusedAttachments.toString());
            extras.putString("emailContent", owner.recipient);
            extras.putString("fromUser", owner.detailJson.toString());
            extras.putString("subject", owner.sortKey);
            extras.putString("toUsers", owner.extraAttachments.toString());
            extras.putString("mailServerId", owner.subject);
            extras.putString("email", owner.sender);
            extras.putString("sendDate", owner.pendingText);
            extras.putString("emailType", owner.sendTime);
            extras.putString("accountdata", new JSONArray().toString());
            intent.putExtras(extras);

            this.owner.startActivityForResult(intent, 18);
        } else if (this.owner.folderType == 2) {
            if (type == 0) {
                this.owner.changeState(0);
            } else if (type == 1) {
                this.owner.changeState(1);
            }
        }
    }
}
