package com.cydenix.ui;

import android.os.Handler;
import android.os.Message;

import com.ralritor.net.AppDataDao;

/**
 * Removes the tapped file path from the current dataSetId, then reloads the list in edit mode.
 */
class FileListsOfDataSetsHandler extends Handler{

	final FileListsOfDataSets owner;
	
	FileListsOfDataSetsHandler(final FileListsOfDataSets master){
		this.owner = master;
	}
	
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		String filePath = msg.getData().getString("filepath");
		// The path comes from the "filepath" key in the message Bundle.
		AppDataDao.deleteFilePath(filePath, this.owner.dataSetId);
		this.owner.loadFiles(true);
	}
}
