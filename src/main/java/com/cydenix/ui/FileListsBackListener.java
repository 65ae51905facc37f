/*
 * Back-button handler that hands control to returnResult on the file list activity.
 */
package com.cydenix.ui;

import android.view.View;

class FileListsBackListener implements View.OnClickListener {
	final ProcessFileLists fileLists;

	FileListsBackListener(ProcessFileLists activity) {
		this.fileLists = activity;
	}

	@Override
	public void onClick(View v) {
		fileLists.returnResult();
	}

}
