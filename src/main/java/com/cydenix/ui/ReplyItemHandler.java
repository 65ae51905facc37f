package com.cydenix.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

/**
 * 打开公告明细中点击的文件: the handler that the reply list of NoticeDetail post a tapped file to.
 */
class ReplyItemHandler extends Handler {

	final NoticeDetail activity;

	ReplyItemHandler(NoticeDetail activity) {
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
