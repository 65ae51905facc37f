/*
 * Starts the file download screen from the notice detail screen. It takes the message's bundle,
 * adds the detail's photo items as a string, and launches FileDownLoadBg with that bundle.
 */
package com.cydenix.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

class DownloadHandler extends Handler {

	DownloadHandler(final NoticeDetail parent) {
		this.detail = parent;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		Bundle data = msg.getData();
		// The message's own bundle is changed in place before it is passed on as extras.
		data.putString("destPhotoData", this.detail.photoItems.toString());
		Intent intent = new Intent(this.detail, FileDownLoadBg.class)
				.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.putExtras(data);
		this.detail.startActivity(intent);
	}
	
	final NoticeDetail detail;
}
