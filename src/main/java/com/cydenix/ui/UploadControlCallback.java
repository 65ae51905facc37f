package com.cydenix.ui;

import android.content.Intent;

/**
 * The arrow of an upload row of the form being filled again: picks one more file for that row
 * through the system chooser; ApprovedReCommitActivity stores it under the row (request code 90).
 */
class UploadControlCallback implements RowSelectListener {
	final ApprovedReCommitActivity activity;

	UploadControlCallback(ApprovedReCommitActivity activity) {
		this.activity = activity;
	}

	@Override
	public void selectRow(int index) {
		activity.uploadIndex = index;
		Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
		intent.setType("*/*");
		intent.addCategory(Intent.CATEGORY_OPENABLE);
		activity.startActivityForResult(Intent.createChooser(intent, "请选择文件"), 90);
	}
}
