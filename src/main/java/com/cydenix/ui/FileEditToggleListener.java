/*
 * Toggles the file list's mode using only the button's label as state: "编辑" reloads with true and
 * switches the label to "取消", and any other label reloads with false. Changing either string
 * breaks the toggle.
 */
package com.cydenix.ui;

import android.view.View;

class FileEditToggleListener implements View.OnClickListener {
	final ProcessFileLists fileLists;

	FileEditToggleListener(ProcessFileLists activity) {
		this.fileLists = activity;
	}

	@Override
	public void onClick(View v) {
		if (fileLists.modifyButton.getText().toString().equals("编辑")) {
			fileLists.loadFiles(true);
			fileLists.modifyButton.setText("取消");
		} else {
			fileLists.loadFiles(false);
			fileLists.modifyButton.setText("编辑");
		}
	}

}
