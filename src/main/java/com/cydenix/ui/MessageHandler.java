package com.cydenix.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

/**
 * 打开审批明细中点击的文件: the handler that the reply list and the attachment dialog of SingleApprovedActivity post a tapped file to.
 */
class MessageHandler extends Handler {

	final SingleApprovedActivity activity;

	MessageHandler(SingleApprovedActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		// The message data carries the file's address under "fileUrl" and its name under
		// "standname".
		Bundle fileBundle = msg.getData();
		activity.openFile(fileBundle.getString("fileUrl"), "", fileBundle.getString("standname"));
	}
}
