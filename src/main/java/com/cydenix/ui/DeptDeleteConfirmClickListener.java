/*
 * Confirm button of the delete-department dialog: it issues the delete through the activity first,
 * then closes the dialog.
 */
package com.cydenix.ui;

import android.view.View;

class DeptDeleteConfirmClickListener implements android.view.View.OnClickListener {

	final DeptDetailActivity activity;

	DeptDeleteConfirmClickListener(final DeptDetailActivity deptDetailActivity) {
		activity = deptDetailActivity;
	}

	@Override
	public void onClick(final View v) {
		this.activity.deleteDept();
		this.activity.deleteDeptDialog.dismiss();
	}
}
