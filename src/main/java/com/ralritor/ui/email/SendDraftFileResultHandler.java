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
		int position = data.getInt("position");
		// fileFrom 0 means an image in imageFiles, removed by position. Other sources are deleted
		// from the database by path, then refreshPhotos redraws.
		if(fileFrom==0) {
			sendEmail.imageFiles = JsonUtils.removeAt(sendEmail.imageFiles, position);
		}
		else {
			AppDataDao.deleteFilePathIfExists(filePath);
		}
		sendEmail.refreshPhotos();
	}
}
