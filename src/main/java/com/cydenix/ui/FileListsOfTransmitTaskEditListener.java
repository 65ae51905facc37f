package com.cydenix.ui;

import android.view.View;

/**
 * The edit button of FileListsOfTransmitTask (转发任务的附件列表): the label holds the state. On "编辑" the list is shown
 * with its delete controls and the label becomes "取消"; on "取消" the controls go and the label
 * is "编辑" again.
 */
class FileListsOfTransmitTaskEditListener implements View.OnClickListener {

	final FileListsOfTransmitTask owner;

	FileListsOfTransmitTaskEditListener(FileListsOfTransmitTask owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View view) {
		if (owner.modifyButton.getText().toString().equals("编辑")) {
			FileListsOfTransmitTask.reloadFiles(owner, true);
			owner.modifyButton.setText("取消");
		} else {
			FileListsOfTransmitTask.reloadFiles(owner, false);
			owner.modifyButton.setText("编辑");
		}
	}
}
