/*
 * Collects file controls as they are generated. Each onSelected call wraps its arguments in a
 * FormField and appends it to leaveRequest.fieldList, then logs the field id and index.
 */
package com.cydenix.ui;

import android.util.Log;

import com.model.FormField;
import com.ralritor.base.SelectCallback;

class FileControlFactory implements SelectCallback {
	final LeaveRequest leaveRequest;

	FileControlFactory(LeaveRequest leaveRequest) {
		this.leaveRequest = leaveRequest;
	}

	@Override
	public void onSelected(String name, int fileId, String fieldId,
			String value, boolean empty, int index, int type) {
		FormField formfield = new FormField(name, fileId, fieldId, value, empty, index,type);
		// Nothing is deduplicated, so two calls with the same fieldId add two entries.
		leaveRequest.fieldList.add(formfield);
		Log.d("文件控件ID<生成>："+fieldId, String.valueOf(index));
	}
}
