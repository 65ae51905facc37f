/*
 * Cancel button of the add-child-department dialog: it hides the keyboard from the dialog's
 * focused view, then dismisses the dialog without submitting.
 */
package com.cydenix.ui;

import android.view.View;

class DeptSecondaryDialogCancelClickListener implements android.view.View.OnClickListener {

	final DeptDetailActivity activity;

	DeptSecondaryDialogCancelClickListener(final DeptDetailActivity deptDetailActivity) {
		activity = deptDetailActivity;
	}

	@Override
	public void onClick(final View v) {
		this.activity.hideSoftInput(this.activity.addChildDeptDialog.getCurrentFocus());
		this.activity.addChildDeptDialog.dismiss();
	}
}
