/*
 * Handler that, on each message, adds the JSON array given at construction to the message's data
 * bundle as text under destPhotoData, then starts FileDownLoadBg with that bundle.
 */
package com.gallemex;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.cydenix.ui.FileDownLoadBg;

import org.json.JSONArray;

class DownloadFileHandler extends Handler{
	final MainReimburseDetail_Jpush activity;
	private JSONArray data;
	public DownloadFileHandler(MainReimburseDetail_Jpush activity,JSONArray data){
		this.activity=activity;
		this.data=data;
	}
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		// The message's own bundle is changed in place, so any extras the sender put there travel
		// along with destPhotoData.
		Bundle bundle=msg.getData();
		bundle.putString("destPhotoData", data.toString());
		Intent intent=new Intent(activity, FileDownLoadBg.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.putExtras(bundle);
		activity.startActivity(intent);
	}

}
