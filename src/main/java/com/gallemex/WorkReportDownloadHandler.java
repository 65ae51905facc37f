/*
 * Handler that starts FileDownLoadBg from a message. The message's own data bundle gains the
 * activity's photoItems as JSON text under "destPhotoData" and becomes the launch extras, with
 * FLAG_ACTIVITY_CLEAR_TOP.
 */
package com.gallemex;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.cydenix.ui.FileDownLoadBg;

class WorkReportDownloadHandler extends Handler{
	

    final WorkReport_Jpush activity;
	WorkReportDownloadHandler(WorkReport_Jpush workreport_jpush) {
		activity = workreport_jpush;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		Bundle bundle = msg.getData();
		bundle.putString("destPhotoData", activity.photoItems.toString());
		Intent it = (new Intent(activity, FileDownLoadBg.class)).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		it.putExtras(bundle);
		activity.startActivity(it);
	}
}
