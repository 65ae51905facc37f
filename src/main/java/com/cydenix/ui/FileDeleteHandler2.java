package com.cydenix.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.ralritor.net.AppDataDao;
import com.galvotec.JsonUtils;

/**
 * Removes an attachment picked in the list, then redraws it.
 */
class FileDeleteHandler2 extends Handler {
	private final SendNoticeModify activity;

	FileDeleteHandler2(SendNoticeModify activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		Bundle bundle = msg.getData();
		String filepath = bundle.getString("filepath");
		int fileFrom = bundle.getInt("fileFrom");
		// fileFrom 0 marks an entry in imageFiles, removed by its path; any other value is deleted
		// from the local store by path.
		if (fileFrom == 0) {
			activity.imageFiles = JsonUtils.removeMatching(
					activity.imageFiles, "filePath", filepath);
		} else {
			AppDataDao.deleteFilePathIfExists(filepath);
		}
		activity.refreshImageList();
	}
}
