/*
 * Writes progress into the update screen's text view, taking the percent from message.what, which
 * ProgressReceiver sets through sendEmptyMessage.
 */
package com.renvalin;

import android.os.Handler;
import android.os.Message;

class ProgressHandler extends Handler {
	final UpdateAPKCallBackActivity activity;

	ProgressHandler(
		UpdateAPKCallBackActivity activity ) {
		this.activity = activity;
	}

	@Override
	public void handleMessage( Message message ) {
		this.activity.progressText.setText( "当前进度 ： "
			+ message.what + "%" );
	}
}
