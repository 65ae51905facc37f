/*
 * Delete button handler for the draft detail screen: once the draft has loaded, it asks for
 * confirmation in an alert dialog whose buttons are ConfirmDeleteListener and
 * CancelDeleteListener.
 */
package com.ralritor.ui.email;

import android.app.AlertDialog;
import android.view.View;

class DeleteClickListener implements View.OnClickListener {
    final EmailDraftDetail owner;

    DeleteClickListener(EmailDraftDetail owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // DraftDetailResponseListener2 sets flagged after a successful load; until then a tap does
        // nothing.
        if (this.owner.flagged) {
            AlertDialog.Builder build = new AlertDialog.Builder(this.owner);
            build.setMessage("你确定删除此邮件吗?");
            build.setTitle("提示信息");
            build.setPositiveButton("删除", new ConfirmDeleteListener(this));
            build.setNegativeButton("取消", new CancelDeleteListener(this));
            build.create().show();
        }
    }
}
