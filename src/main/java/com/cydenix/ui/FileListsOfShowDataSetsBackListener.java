package com.cydenix.ui;

import android.view.View;

/**
 * The back button of FileListsOfShowDataSets (资料集的附件列表): returns the list as it now is, as the back key does.
 */
class FileListsOfShowDataSetsBackListener implements View.OnClickListener {

	final FileListsOfShowDataSets owner;

	FileListsOfShowDataSetsBackListener(FileListsOfShowDataSets owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View view) {
		owner.finishWithResult();
	}
}
