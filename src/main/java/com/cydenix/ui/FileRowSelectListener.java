/*
 * Opens file picking for a file row, choosing the target by whether the row's EditText is empty.
 * An empty row gets the system chooser for any openable file (request 90); a filled row opens
 * ProcessFileLists for that row (request 100).
 */
package com.cydenix.ui;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import com.model.FormField;

public class FileRowSelectListener implements RowSelectListener {
	final LeaveRequest leaveRequest;

	public FileRowSelectListener(LeaveRequest leaveRequest) {
		this.leaveRequest = leaveRequest;
	}

	@Override
	public void selectRow(int index) {
		// Stored before any launch, so the result that returns later can be matched to this row.
		leaveRequest.currentFileIndex = index;
		FormField formfield = leaveRequest.findFieldByIndex(index);
		// The EditText is looked up through the view id kept in the FormField, not through a fixed
		// resource id.
		EditText text = (EditText) leaveRequest.findViewById(formfield.getViewId());
		if (text.getText().toString().equals("")) {
			Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
			intent.setType("*/*");
			intent.addCategory(Intent.CATEGORY_OPENABLE);
			leaveRequest.startActivityForResult(
					Intent.createChooser(intent, "请选择文件"), 90);
		} else {
			Intent intent = new Intent(leaveRequest, ProcessFileLists.class);
			Bundle b = new Bundle();
			b.putInt("selectIndex", leaveRequest.currentFileIndex);
			intent.putExtras(b);
			leaveRequest.startActivityForResult(intent, 100);
		}
	}
}
