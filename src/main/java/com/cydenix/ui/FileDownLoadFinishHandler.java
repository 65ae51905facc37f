/*
 * Handler that finishes the owning FileDownLoadBg on a message whose what is 1; it ignores every
 * other code.
 */
package com.cydenix.ui;

import android.os.Handler;
import android.os.Message;

class FileDownLoadFinishHandler extends Handler{
	final FileDownLoadBg owner;
	
	FileDownLoadFinishHandler(final FileDownLoadBg master){
		this.owner = master;
	}
	
	public void handleMessage(Message message) {
		if (message.what == 1) {
			this.owner.finish();
		}
	}
}
