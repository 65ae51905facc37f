/*
 * Toggles the department menu: a click while the dialog is showing dismisses it, and otherwise
 * showModifyDeptMenu is called.
 */
package com.cydenix.ui;

import android.view.View;

class DeptMoreMenuClickListener implements View.OnClickListener {

	final DeptDetailActivity activity;

	DeptMoreMenuClickListener(final DeptDetailActivity deptDetailActivity) {
		activity = deptDetailActivity;
	}

	@Override
	public void onClick(final View v) {
		if (this.activity.modifyDeptMenuDialog.isShowing()) {
			this.activity.modifyDeptMenuDialog.dismiss();
		} else {
			this.activity.showModifyDeptMenu();
		}
	}
}
