package com.ralritor.ui.email;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.ralritor.net.AppDataDao;
import com.galvotec.JsonUtils;

class SendDraftFileResultHandler extends Handler {
	final SendDraftEmail sendEmail;
	
	SendDraftFileResultHandler(SendDraftEmail valEmail) {
		sendEmail = valEmail;
	}
	
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		Bundle data = msg.getData();
		String filePath = data.getString("filepath");
		int fileFrom = data.getInt("fileFrom");
		// fileFrom 0 means an image in imageFiles, removed by its path. Other sources are deleted
		// from the database by path, then refreshPhotos redraws.
		if(fileFrom==0) {
			sendEmail.imageFiles = JsonUtils.removeMatching(sendEmail.imageFiles, "filePath", filePath);
		}
		else {
			AppDataDao.deleteFilePathIfExists(filePath);
		}
		sendEmail.refreshPhotos();
	}
}
