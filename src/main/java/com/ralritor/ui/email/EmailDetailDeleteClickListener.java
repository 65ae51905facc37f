/*
 * Asks for confirmation before deleting the open mail, and only once the detail has loaded and set
 * flagged. The confirm button uses EmailDetailDeleteConfirmListener, and the cancel button does
 * nothing.
 */
package com.ralritor.ui.email;

import android.app.AlertDialog;
import android.view.View;

class EmailDetailDeleteClickListener implements View.OnClickListener {
    final EmailDetail owner;

    EmailDetailDeleteClickListener(EmailDetail t) {
        this.owner = t;
    }

    @Override
    public void onClick(View v) {
        if (this.owner.flagged) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this.owner);
            builder.setMessage("你确定删除此邮件吗?");
            builder.setTitle("提示信息");
            builder.setPositiveButton("删除", new EmailDetailDeleteConfirmListener(this));
            builder.setNegativeButton("取消", new EmailDetailDeleteCancelListener(this));
            builder.create().show();
        }
    }
}
