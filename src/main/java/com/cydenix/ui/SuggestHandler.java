package com.cydenix.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

/**
 * 打开建议明细中点击的文件: the handler that the standard and attachment lists of Suggest post a
 * tapped file to.
 */
class SuggestHandler extends Handler {

	final Suggest suggest;

	SuggestHandler(Suggest suggest) {
		this.suggest = suggest;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		// The message data carries the file's address under "fileUrl" and its name under
		// "standname".
		Bundle fileBundle = msg.getData();
		suggest.openFile(fileBundle.getString("fileUrl"), "", fileBundle.getString("standname"));
	}
}
