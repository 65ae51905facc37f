package com.cydenix.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

/**
 * 打开公文明细中点击的文件: the handler that the process record list of DocumentDetail post a tapped file to.
 */
class DealListHandler extends Handler {

	final DocumentDetail activity;

	DealListHandler(DocumentDetail activity) {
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
