/*
 * On any message, adds the stored photo JSON array as text under destPhotoData to the message's
 * data bundle and starts FileDownLoadBg with that bundle, without asking for a result.
 */
package com.cydenix.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import org.json.JSONArray;

class FileDownloadHandler extends Handler
{
	public FileDownloadHandler(MainReimburseDetail detail, JSONArray jsonarray)
	{
		super();
		reimburseDetail = detail;
		photoData = jsonarray;
	}

	@Override
	public void handleMessage(Message message)
	{
		super.handleMessage(message);
		Bundle bundle = message.getData();
		// photoData is written into the bundle for each message, so it replaces any destPhotoData
		// the sender put there.
		bundle.putString("destPhotoData", photoData.toString());
		Intent intent = (new Intent(reimburseDetail, FileDownLoadBg.class)).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.putExtras(bundle);
		reimburseDetail.startActivity(intent);
	}

	final MainReimburseDetail reimburseDetail;
	private JSONArray photoData;
}
