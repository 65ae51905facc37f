/*
 * Dismisses the department menu dialog on click and leaves any other open dialog and the
 * activity's state as they are.
 */
package com.cydenix.ui;

import android.view.View;

class DeptDialogDismissClickListener implements android.view.View.OnClickListener {

	final DeptDetailActivity activity;

	DeptDialogDismissClickListener(final DeptDetailActivity deptDetailActivity) {
		activity = deptDetailActivity;
	}

	@Override
	public void onClick(final View v) {
		this.activity.modifyDeptMenuDialog.dismiss();
	}
}
