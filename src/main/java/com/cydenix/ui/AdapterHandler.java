package com.cydenix.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

/**
 * 打开汇报明细中点击的文件: the handler that the history and reply lists and the attachment
 * dialog of WorkReport post a tapped file to.
 */
class AdapterHandler extends Handler {

	final WorkReport report;

	AdapterHandler(WorkReport report) {
		this.report = report;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		// The message data carries the file's address under "fileUrl" and its name under
		// "standname".
		Bundle fileBundle = msg.getData();
		report.openFile(fileBundle.getString("fileUrl"), "", fileBundle.getString("standname"));
	}
}
