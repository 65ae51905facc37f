/*
 * Turns each delete request message into a confirmation dialog for MainReimburse. The delete
 * button is wired to DeleteConfirmListener and the cancel button to DeleteCancelListener, and both
 * listeners hold this handler.
 */
package com.cydenix.ui;

import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

/**
 * The message's row position is kept for the confirm button; every message opens the delete
 * confirmation.
 */
class DeleteItemHandler extends Handler {
    final MainReimburse activity;
    /**
     * This Bundle is shared with DeleteConfirmListener, which reads position from it when the user
     * confirms.
     */
    Bundle itemData = new Bundle();

    DeleteItemHandler(MainReimburse mainReimburse) {
        this.activity = mainReimburse;
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        itemData = message.getData();
        AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
        builder.setMessage("您确定要删除此项明细吗?");
        builder.setTitle("提示");
        builder.setPositiveButton("删除", new DeleteConfirmListener(this));
        builder.setNegativeButton("取消", new DeleteCancelListener(this));
        builder.create().show();
    }
}
