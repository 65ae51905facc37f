package com.gallemex;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

/**
 * 打开报销明细中点击的文件: the handler that the process record list of MainReimburseDetail_Jpush post a tapped file to.
 */
class TimeoutHandler extends Handler {

	final MainReimburseDetail_Jpush activity;

	TimeoutHandler(MainReimburseDetail_Jpush activity) {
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
