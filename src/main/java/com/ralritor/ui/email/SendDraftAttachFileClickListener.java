/*
 * Opens the attached-file list with request code 14, passing the attach group id and otherFiles as
 * a JSON string.
 */
package com.ralritor.ui.email;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.ralritor.net.AppDataDao;
import com.db.RecordSet;
import com.cydenix.ui.FileListsOfTransmitTask;

class SendDraftAttachFileClickListener implements View.OnClickListener {
	
	final SendDraftEmail sendEmail;
	
	SendDraftAttachFileClickListener(SendDraftEmail valEmail) {
		sendEmail = valEmail;
	}

	@Override
	public void onClick(View v) {
		RecordSet record = AppDataDao.queryFilePathByType(sendEmail.attachGroupId);
		// With no stored file paths for the group and no other files, the click does nothing.
		if(record.getCount()>0 || sendEmail.otherFiles.length()>0) {
			Intent filelist = new Intent(sendEmail,FileListsOfTransmitTask.class);
			Bundle b = new Bundle();
			b.putInt("filetype", sendEmail.attachGroupId);
			b.putString("files_arr", sendEmail.otherFiles.toString());
			filelist.putExtras(b);
			sendEmail.startActivityForResult(filelist, 14);
		}
	}
}
