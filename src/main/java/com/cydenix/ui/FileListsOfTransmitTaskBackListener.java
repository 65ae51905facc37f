package com.cydenix.ui;

import android.view.View;

/**
 * The back button of FileListsOfTransmitTask (转发任务的附件列表): returns the list as it now is, as the back key does.
 */
class FileListsOfTransmitTaskBackListener implements View.OnClickListener {

	final FileListsOfTransmitTask owner;

	FileListsOfTransmitTaskBackListener(FileListsOfTransmitTask owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View view) {
		owner.finishWithResult();
	}
}
