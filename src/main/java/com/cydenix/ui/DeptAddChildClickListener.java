/*
 * Menu entry that closes the department menu dialog and then opens the dialog for adding a child
 * department.
 */
package com.cydenix.ui;

import android.view.View;

class DeptAddChildClickListener implements android.view.View.OnClickListener {

	final DeptDetailActivity activity;

	DeptAddChildClickListener(final DeptDetailActivity deptDetailActivity) {
		activity = deptDetailActivity;
	}

	@Override
	public void onClick(final View v) {
		this.activity.modifyDeptMenuDialog.dismiss();
		this.activity.showAddChildDialog();
	}
}
