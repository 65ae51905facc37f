/*
 * Takes a Message carrying a file path and removes that file from the process files stored for
 * selectIndex. It then reloads the list with true, the same argument the edit toggle passes when
 * entering edit mode.
 */
package com.cydenix.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

class FileDeleteHandler extends Handler {
	final ProcessFileLists fileLists;

	FileDeleteHandler(ProcessFileLists activity) {
		this.fileLists = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		Bundle bundle = msg.getData();
		String filepath = bundle.getString("filepath");
		com.ralritor.net.ProcessDao.removeProcessFile(filepath,
				fileLists.selectIndex);
		fileLists.loadFiles(true);
	}
}
