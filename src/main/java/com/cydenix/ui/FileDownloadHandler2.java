package com.cydenix.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

class FileDownloadHandler2 extends Handler {
	SingleApprovedActivity activity ;

	FileDownloadHandler2(SingleApprovedActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		// The message's own Bundle is reused. It gets "destPhotoData", the string form of
		// photoJsonArray, before becoming the Intent extras.
		Bundle bundle = msg.getData();
		bundle.putString("destPhotoData", activity.photoJsonArray.toString());
		Intent intent = new Intent(activity,
				FileDownLoadBg.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.putExtras(bundle);
		activity.startActivity(intent);
		
		
	}
}
