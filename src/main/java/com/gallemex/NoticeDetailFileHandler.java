package com.gallemex;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

/**
 * Handler of the notice's reply list and attachment list: opens the file in the message.
 */
class NoticeDetailFileHandler extends Handler {

	final NoticeDetail_Jpush activity;

	NoticeDetailFileHandler(NoticeDetail_Jpush activity) {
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
