/*
 * Once the mail has loaded, sets folderType to 1 and opens a MessageOptionDialog on
 * attachmentHandler with the current star and read states. EmailDetailActionHandler opens
 * SendEmail when folderType is 1.
 */
package com.ralritor.ui.email;

import android.view.View;

import com.ralritor.flows.MessageOptionDialog;

class EmailDetailReplyClickListener implements View.OnClickListener {
    final EmailDetail owner;

    EmailDetailReplyClickListener(EmailDetail t) {
        this.owner = t;
    }

    @Override
    public void onClick(View v) {
        if(this.owner.flagged){
            this.owner.folderType = 1; // 1 发送邮件     0: 表示处理的是标星状态
            MessageOptionDialog dialog = new MessageOptionDialog(owner, this.owner.attachmentHandler, this.owner.folderType, this.owner.favoriteState, this.owner.readState);
            dialog.show();
        }
    }
}
