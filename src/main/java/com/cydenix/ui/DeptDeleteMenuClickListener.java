/*
 * Menu entry that closes the department menu dialog before asking the activity to show the
 * delete-department confirmation.
 */
package com.cydenix.ui;

import android.view.View;

class DeptDeleteMenuClickListener implements android.view.View.OnClickListener {

	final DeptDetailActivity activity;

	DeptDeleteMenuClickListener(final DeptDetailActivity deptDetailActivity) {
		activity = deptDetailActivity;
	}

	@Override
	public void onClick(final View v) {
		this.activity.modifyDeptMenuDialog.dismiss();
		this.activity.showDeleteDeptDialog();
	}
}
