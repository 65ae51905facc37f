/*
 * Opens the video file list with request code 16, passing the attach group id and videoFiles as a
 * JSON string.
 */
package com.ralritor.ui.email;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.ralritor.net.AppDataDao;
import com.db.RecordSet;
import com.cydenix.ui.VideoFileListsTransmitTask;

class SendDraftVideoClickListener implements View.OnClickListener {
	
	final SendDraftEmail sendEmail;
	
	SendDraftVideoClickListener(SendDraftEmail valEmail) {
		sendEmail = valEmail;
	}
	
	@Override
	public void onClick(View v) {
		RecordSet record = AppDataDao.queryFilePathByType(sendEmail.attachGroupId);
		// The list opens only when stored file paths exist for the group or videoFiles is
		// non-empty; otherwise the click does nothing.
		if(record.getCount()>0 || sendEmail.videoFiles.length()>0) {
			Intent fils = new Intent(sendEmail, VideoFileListsTransmitTask.class);
			Bundle b = new Bundle();
			b.putInt("filetype", sendEmail.attachGroupId);
			b.putString("video_arr", sendEmail.videoFiles.toString());
			fils.putExtras(b);
			sendEmail.startActivityForResult(fils, 16);
		}
	}
}
