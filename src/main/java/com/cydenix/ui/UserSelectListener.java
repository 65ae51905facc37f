/*
 * Opens the user picker for a form row.
 */
package com.cydenix.ui;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.model.FormField;

/**
 * 选择人员接口监听器
 */
public class UserSelectListener implements RowSelectListener {

	final LeaveRequest leaveRequest;

	public UserSelectListener(LeaveRequest leaveRequest) {
		this.leaveRequest = leaveRequest;
	}

	@Override
	public void selectRow(int index) {
		// findFieldByIndex resolves the row's FormField; a null result shows a retry toast instead
		// of opening the picker.
		FormField formfield = leaveRequest.findFieldByIndex(index);
		if (formfield == null) {
			leaveRequest.showToast(
					"获取表单项错误，请重试", Toast.LENGTH_LONG);
		} else {
			// The field's title becomes the picker's title.
			String title = formfield.getTitle();
			Bundle b = new Bundle();
			b.putString("title", title);
			b.putInt("index", index);
			// The picker gets the row "index" and type "5".
			b.putString("type", "5");
			Intent intent = new Intent(leaveRequest, ProcessChooseUser.class)
					.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent.putExtras(b);
			// Request code 10 identifies the chosen user when the result returns.
			leaveRequest.startActivityForResult(intent, 10);
		}
	}
}
