/*
 * Opens SendDraftEmail for the draft the owner shows, but only after its flagged field is true.
 * Every draft field and the attachment list are copied into extras. JSON objects and arrays travel
 * as their toString text, so the receiving screen must parse them again.
 */
package com.ralritor.ui.email;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import org.json.JSONArray;

// 点击发送按钮，发送草稿邮件
class DraftSendClickListener implements View.OnClickListener {
    final EmailDraftDetail owner;

    DraftSendClickListener(EmailDraftDetail t) {
        this.owner = t;
    }

    @Override
    public void onClick(View v) {
        if(this.owner.flagged){
            Intent intent = new Intent(owner, SendDraftEmail.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

            Bundle extras = new Bundle();

            extras.putString("copyToUsers", owner.copyToUsers.toString());
            extras.putString("emailContent", owner.bodyText);
            extras.putString("fromUser", owner.fromUser.toString());
            extras.putString("subject", owner.subject);
            extras.putString("toUsers", owner.toUsers.toString());
            extras.putString("mailServerId", owner.mailServerId);
            extras.putString("email", owner.email);
            extras.putString("mailId", owner.mailId);
            extras.putString("sendDate", owner.sendDate);
            extras.putString("emailType", owner.emailType); // 外部和内部
            // accountdata is always an empty JSON array, "[]".
            extras.putString("accountdata", new JSONArray().toString());
            extras.putString("fileArr", owner.attachmentList.toString());// 传递附件给下一页面
            intent.putExtras(extras);

            // Request code 18 is the same one EmailDetailActionHandler uses when it opens
            // SendEmail.
            this.owner.startActivityForResult(intent, 18);
        }
    }
}
