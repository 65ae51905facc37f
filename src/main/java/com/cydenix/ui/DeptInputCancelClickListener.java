/*
 * Cancel button of the modify-department dialog: it hides the keyboard from the dialog's focused
 * view, then dismisses the dialog without saving.
 */
package com.cydenix.ui;

import android.view.View;

class DeptInputCancelClickListener implements android.view.View.OnClickListener {

	final DeptDetailActivity activity;

	DeptInputCancelClickListener(final DeptDetailActivity deptDetailActivity) {
		activity = deptDetailActivity;
	}

	@Override
	public void onClick(final View v) {
		this.activity.hideSoftInput(this.activity.modifyDeptDialog.getCurrentFocus());
		this.activity.modifyDeptDialog.dismiss();
	}
}
