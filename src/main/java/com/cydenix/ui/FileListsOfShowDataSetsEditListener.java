package com.cydenix.ui;

import android.view.View;

/**
 * The edit button of FileListsOfShowDataSets (资料集的附件列表): the label holds the state. On "编辑" the list is shown
 * with its delete controls and the label becomes "取消"; on "取消" the controls go and the label
 * is "编辑" again.
 */
class FileListsOfShowDataSetsEditListener implements View.OnClickListener {

	final FileListsOfShowDataSets owner;

	FileListsOfShowDataSetsEditListener(FileListsOfShowDataSets owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View view) {
		if (owner.modifyButton.getText().toString().equals("编辑")) {
			FileListsOfShowDataSets.reloadFiles(owner, true);
			owner.modifyButton.setText("取消");
		} else {
			FileListsOfShowDataSets.reloadFiles(owner, false);
			owner.modifyButton.setText("编辑");
		}
	}
}
