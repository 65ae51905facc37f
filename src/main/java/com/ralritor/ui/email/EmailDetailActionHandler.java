/*
 * Acts on a message carrying an int type, branching first on the owner's folderType, which the
 * favorite click sets to 0, the reply click to 1 and the forward click to 2. For 0 and 2, a type
 * of 0 or 1 goes straight to changeState. For 1, the type becomes dealType and SendEmail is opened
 * with the mail's fields.
 */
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

        // folderType 3, set by the delete confirm, and any other value leave the message
        // unhandled.
        if (this.owner.folderType == 0) {
            if (type == 0) {
                this.owner.changeState(0);
            } else if (type == 1) {
                this.owner.changeState(1);
            }
        } else if (this.owner.folderType == 1) {
            // Example: type 1 gives dealType 1, and a type other than 0 or 1 keeps the default 0.
            int dealType = 0;
            if (type == 0) {
                dealType = 0;
            } else if (type == 1) {
                dealType = 1;
            }

            Intent intent = new Intent(owner, SendEmail.class);
            // CLEAR_TOP reuses a SendEmail already in the task and drops the activities above it.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            Bundle extras = new Bundle();
            extras.putInt("dealType", dealType);
            extras.putString("copyToUsers", owner.copyToUsers.toString());
            extras.putString("emailContent", owner.bodyText);
            extras.putString("fromUser", owner.fromUser.toString());
            extras.putString("subject", owner.subject);
            extras.putString("toUsers", owner.toUsers.toString());
            extras.putString("mailServerId", owner.mailServerId);
            extras.putString("email", owner.email);
            extras.putString("sendDate", owner.sendDate);
            extras.putString("emailType", owner.emailType);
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
