/*
 * Starts the background download screen when a message arrives. It forwards the message's bundle
 * plus the report's gridItems, serialized under destPhotoData.
 */
package com.cydenix.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

class FileDownloadHandler3 extends Handler {
	final WorkReport report;

	FileDownloadHandler3(
			WorkReport report) {
		super();
		this.report = report;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		Bundle downloadData = msg.getData();
		// The message's own bundle is modified and reused as the intent extras.
		downloadData.putString("destPhotoData", report.gridItems.toString());
		Intent intent = new Intent(report, FileDownLoadBg.class)
				.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.putExtras(downloadData);
		report.startActivity(intent);
	}
}
