/*
 * Handler that turns a message into a download screen launch. It keeps the message's own data
 * bundle, adds the activity's photoItems as JSON text under "destPhotoData", and starts
 * FileDownLoadBg with those extras and FLAG_ACTIVITY_CLEAR_TOP.
 */
package com.gallemex;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.cydenix.ui.FileDownLoadBg;

class TaskDetailDownloadHandler extends Handler {
	 final TaskDetailMain_Jpush activity;
	TaskDetailDownloadHandler(TaskDetailMain_Jpush taskdetailmain_jpush) {
		activity = taskdetailmain_jpush;
	}

	@Override
	public void handleMessage(Message message) {
		super.handleMessage(message);
		Bundle bundle = message.getData();
		bundle.putString("destPhotoData", activity.photoItems.toString());
		Intent intent = (new Intent(activity, FileDownLoadBg.class)).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.putExtras(bundle);
		activity.startActivity(intent);
	}
}
