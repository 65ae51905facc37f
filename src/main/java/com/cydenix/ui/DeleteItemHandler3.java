package com.cydenix.ui;

import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

/**
 * Any message asks for confirmation before a detail item is deleted. The message's row position
 * is kept for the confirm button.
 */
class DeleteItemHandler3 extends Handler {
	final OtherReimburse reimburse;
	Bundle itemData = new Bundle();
	DeleteItemHandler3(OtherReimburse parent){
		reimburse = parent;
	}
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		itemData = msg.getData();
		AlertDialog.Builder builder = new AlertDialog.Builder(reimburse);
		builder.setMessage("您确定要删除此项明细吗?");
		builder.setTitle("提示");
		// Each button gets this handler so it can reach the activity.
		builder.setPositiveButton("删除", new ConfirmDeleteClickListener(this));
		builder.setNegativeButton("取消", new CancelDeleteClickListener(this));
		builder.create().show();
	}
}
