/*
 * Confirm button of the add-child dialog: an empty name shows a toast and keeps the dialog open,
 * and otherwise the child is submitted, the keyboard hidden and the dialog closed.
 */
package com.cydenix.ui;

import android.view.View;
import android.widget.Toast;

class DeptNameValidateClickListener implements android.view.View.OnClickListener {

	final DeptDetailActivity activity;

	DeptNameValidateClickListener(final DeptDetailActivity deptDetailActivity) {
		activity = deptDetailActivity;
	}

	@Override
	public void onClick(final View v) {
		if ("".equals(this.activity.addChildNameEdit.getText().toString())) {
			this.activity.showToast("请输入部门名称", Toast.LENGTH_SHORT);
		} else {
			// 提交子部门信息
			this.activity.submitAddChildDept();
			this.activity.hideSoftInput(this.activity.addChildDeptDialog.getCurrentFocus());
			this.activity.addChildDeptDialog.dismiss();
		}
	}
}
