/*
 * Handler for FileLists that deletes the stored record for the message's "filepath" key through
 * AppDataDao, if one exists. It then reloads the list in edit mode.
 */
package com.cydenix.ui;

import android.os.Handler;
import android.os.Message;

import com.ralritor.net.AppDataDao;

class FileListsRefreshHandler extends Handler {
	
	final FileLists owner;
	
	FileListsRefreshHandler(final FileLists master){
		this.owner = master;
	}
	
	public void handleMessage(Message m) {
		super.handleMessage(m);
		String filePath = m.getData().getString("filepath");
		AppDataDao.deleteFilePathIfExists(filePath);
		this.owner.loadFiles(true);
	}
}
