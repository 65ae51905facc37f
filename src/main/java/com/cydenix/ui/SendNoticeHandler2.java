/*
 * Runs sendAndFinish on the handler's thread when a message with what equal to 1 arrives; other
 * messages are ignored.
 */
package com.cydenix.ui;

import android.os.Handler;
import android.os.Message;

class SendNoticeHandler2 extends Handler {
	private final SendNoticeModify activity;

	SendNoticeHandler2(SendNoticeModify activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 1) {
			activity.sendAndFinish();
		}
	}
}
