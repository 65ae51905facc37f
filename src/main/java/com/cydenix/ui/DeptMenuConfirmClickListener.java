/*
 * Edit entry of the department menu: it closes the menu, starts loading the department's users,
 * then shows the modify-department dialog.
 */
package com.cydenix.ui;

import android.view.View;

class DeptMenuConfirmClickListener implements android.view.View.OnClickListener {

	final DeptDetailActivity activity;

	DeptMenuConfirmClickListener(final DeptDetailActivity deptDetailActivity) {
		activity = deptDetailActivity;
	}

	@Override
	public void onClick(final View v) {
		this.activity.modifyDeptMenuDialog.dismiss();
		this.activity.loadDeptUsers();
		this.activity.showModifyDeptDialog();
	}
}
