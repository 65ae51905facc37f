package com.cydenix.ui;

import android.content.Intent;

/**
 * The arrow of a form's upload row: picks one more file for that row through the system chooser;
 * LeaveRequest stores it under the row (request code 90).
 */
public class UploadPickListener implements RowSelectListener {
	final LeaveRequest leaveRequest;

	public UploadPickListener(LeaveRequest leaveRequest) {
		this.leaveRequest = leaveRequest;
	}

	@Override
	public void selectRow(int index) {
		leaveRequest.currentFileIndex = index;
		Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
		intent.setType("*/*");
		intent.addCategory(Intent.CATEGORY_OPENABLE);
		leaveRequest.startActivityForResult(Intent.createChooser(intent, "请选择文件"), 90);
	}
}
