/*
 * Receives message 1 from DelayedSendTask and calls sendAndFinish on the handler's thread; any
 * other what value is ignored.
 */
package com.ralritor.base;

import android.os.Handler;
import android.os.Message;

class SendResultHandler extends Handler {
	final AttachmentActivity attachActivity;

	SendResultHandler(AttachmentActivity attachActivity) {
		this.attachActivity = attachActivity;
	}

	public void handleMessage(Message paramMessage) {
        if (paramMessage.what == 1) {
            this.attachActivity.sendAndFinish();
        }
    }
}
