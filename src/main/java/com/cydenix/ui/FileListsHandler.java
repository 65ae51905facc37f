/*
 * Handler that, for each message, records the standardId and standardName from its data bundle
 * through AppDataDao.saveRunStandard with 1, then reloads the files with loadFiles(true).
 */
package com.cydenix.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.ralritor.net.AppDataDao;

class FileListsHandler extends Handler {
	final StandardFileLists lists;
	
	FileListsHandler(StandardFileLists lists) {
		this.lists = lists;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		Bundle b = msg.getData();
		AppDataDao.saveRunStandard(b.getString("standardId"), b.getString("standardName"), 1);
		lists.loadFiles(true);
	}
	
}
