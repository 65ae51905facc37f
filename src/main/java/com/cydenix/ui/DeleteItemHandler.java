package com.cydenix.ui;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Message;

/**
 * The message content is ignored. Every message just opens the delete confirmation.
 */
class DeleteItemHandler extends Handler {
    final MainReimburse activity;

    DeleteItemHandler(MainReimburse mainReimburse) {
        this.activity = mainReimburse;
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
        builder.setMessage("您确定要删除此项明细吗?");
        builder.setTitle("提示");
        builder.setPositiveButton("删除", new DeleteConfirmListener(this));
        builder.setNegativeButton("取消", new DeleteCancelListener(this));
        builder.create().show();
    }
}
