/*
 * Handles any message by starting the FileDownLoadBg activity. The activity gets the message's
 * data plus the full attachment row list that AttachmentGridUtils built for the grid.
 */
package com.galvotec;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.cydenix.ui.FileDownLoadBg;

import org.json.JSONArray;

class DownloadHandler extends Handler {

	private Context context;
	private JSONArray photoData;


	public DownloadHandler(Context context, JSONArray photoData) {
		this.photoData = photoData;
		this.context = context;}
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		Bundle b = msg.getData();
		// photoData is serialized when each message arrives, so it reflects the array's contents
		// at that moment.
		b.putString("destPhotoData", photoData.toString());
		Intent intent = new Intent(context, FileDownLoadBg.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.putExtras(b);  
		context.startActivity(intent);
	}
}
