/*
 * Toggles the video list between edit and normal mode, using the button's own label as the state.
 * The current label decides which flag loadVideoList gets, and then the label is swapped.
 */
package com.cydenix.ui;

import android.view.View;

class EditToggleListener implements View.OnClickListener {
	final VideoFileListsTransmitTask task;

	EditToggleListener(
			VideoFileListsTransmitTask task) {
		this.task = task;
	}

	@Override
	public void onClick(View v) {
		if (task.btnModify.getText().toString().equals("编辑")) {
			task.loadVideoList(true);
			task.btnModify.setText("取消");
		}else {
			task.loadVideoList(false);
			task.btnModify.setText("编辑");
		}
	}
}
