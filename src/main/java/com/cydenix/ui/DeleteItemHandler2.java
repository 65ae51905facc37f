package com.cydenix.ui;

import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

class DeleteItemHandler2 extends Handler {
    final MainReimburseModify reimburseModify;
    Bundle itemData = new Bundle();

    DeleteItemHandler2(MainReimburseModify mainReimburseModify) {
        this.reimburseModify = mainReimburseModify;
    }

    /**
     * The message's row position is kept for the confirm button; any message opens a fresh
     * confirmation dialog. Both buttons receive this handler so they can reach the activity.
     */
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        itemData = msg.getData();
        // 确认删除所选报销明细项
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(reimburseModify);
        dialogBuilder.setMessage("您确定要删除此项明细吗?");
        dialogBuilder.setTitle("提示");
        dialogBuilder.setPositiveButton("删除", new DeleteConfirmClickListener(this));
        dialogBuilder.setNegativeButton("取消", new DeleteCancelClickListener(this));
        dialogBuilder.create().show();
    }
}
