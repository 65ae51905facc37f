/*
 * Save button of the modify-department dialog. It requires a non-empty name and then a non-empty
 * order, and shows a toast for the first one missing. Only when both are set does it submit, hide
 * the keyboard and close the dialog.
 */
package com.cydenix.ui;

import android.view.View;
import android.widget.Toast;

class DeptNameSaveClickListener implements android.view.View.OnClickListener {

	final DeptDetailActivity activity;

	DeptNameSaveClickListener(final DeptDetailActivity deptDetailActivity) {
		activity = deptDetailActivity;
	}

	@Override
	public void onClick(final View v) {
		if ("".equals(this.activity.modifyDeptNameEdit.getText().toString())) {
			this.activity.showToast("请输入部门名称", Toast.LENGTH_SHORT);
		} else if ("".equals(this.activity.modifyDeptOrderEdit.getText().toString())) {
			this.activity.showToast("请输入部门显示顺序", Toast.LENGTH_SHORT);
		} else {
			// appendPath is cleared before the submit, as the save reply listeners also do before
			// their reload.
			this.activity.appendPath = false;
			this.activity.submitModifyDept();
			this.activity.hideSoftInput(this.activity.modifyDeptDialog.getCurrentFocus());
			this.activity.modifyDeptDialog.dismiss();
		}
	}
}
