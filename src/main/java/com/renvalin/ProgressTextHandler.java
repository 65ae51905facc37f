/*
 * The same as ProgressHandler, but for NotificationUpdateActivity: it writes message.what as the
 * percent into its progress text view.
 */
package com.renvalin;

import android.os.Handler;
import android.os.Message;

class ProgressTextHandler extends Handler {
	final NotificationUpdateActivity activity;

	ProgressTextHandler(
		NotificationUpdateActivity activity ) {
		this.activity = activity;
	}

	@Override
	public void handleMessage( Message message ) {
		this.activity.progressText.setText( "下载进度 ： "
			+ message.what + "%" );
	}
}
