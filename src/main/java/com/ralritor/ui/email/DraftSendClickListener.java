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

            extras.putString("copyToUsers", owner.unusedAttachments.toString());
            extras.putString("emailContent", owner.bodyText);
            extras.putString("fromUser", owner.detailJson.toString());
            extras.putString("subject", owner.sortKey);
            extras.putString("toUsers", owner.extraAttachments.toString());
            extras.putString("mailServerId", owner.sender);
            extras.putString("email", owner.recipient);
            extras.putString("mailId", owner.subject);
            extras.putString("sendDate", owner.pendingText);
            extras.putString("emailType", owner.sendTime); // 外部和内部
            extras.putString("accountdata", new JSONArray().toString());
            extras.putString("fileArr", owner.attachmentList.toString());// 传递附件给下一页面
            intent.putExtras(extras);

            this.owner.startActivityForResult(intent, 18);
        }
    }
}
