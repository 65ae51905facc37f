/*
 * Asks for confirmation before a reimbursement line is deleted. Each message's data is kept in
 * itemData, and a dialog with delete and cancel buttons is shown. The confirm listener reads the
 * position from itemData later, so the bundle has to stay in place until a button is pressed.
 */
package com.cydenix.ui;

import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

class DeleteItemHandler4 extends Handler {
    final OtherReimburseModify activity;
    Bundle itemData = new Bundle();

    DeleteItemHandler4(OtherReimburseModify activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // A new message replaces itemData. If a second message arrives while an earlier dialog is
        // still open, the position that dialog deletes changes too.
        itemData = msg.getData();
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setMessage("您确定要删除此项明细吗?");
        builder.setTitle("提示");
        builder.setPositiveButton("删除", new DeleteConfirmListener2(this));
        builder.setNegativeButton("取消", new DeleteCancelListener2(this));
        AlertDialog dialog = builder.create();
        dialog.show();
    }
}
