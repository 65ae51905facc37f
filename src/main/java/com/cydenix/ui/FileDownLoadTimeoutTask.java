/*
 * Timer task that sends what 1 to the owner's progressHandler, then cancels the owner's timer so
 * no further runs happen.
 */
package com.cydenix.ui;

import android.os.Message;

import java.util.TimerTask;

class FileDownLoadTimeoutTask extends TimerTask{
	final FileDownLoadBg owner;
	
	FileDownLoadTimeoutTask(final FileDownLoadBg master) {
		this.owner = master;
	}

	public void run() {
		Message.obtain(this.owner.progressHandler, 1, null).sendToTarget();
		if (this.owner.timer != null) {
			this.owner.timer.cancel();
		}
	}
}
