/*
 * Close button of the member menu dialog; it only dismisses that dialog and changes nothing else.
 */
package com.cydenix.ui;

import android.view.View;

class DeptDialogCloseClickListener implements android.view.View.OnClickListener {

	final DeptDetailActivity activity;

	DeptDialogCloseClickListener(final DeptDetailActivity deptDetailActivity) {
		activity = deptDetailActivity;
	}

	@Override
	public void onClick(final View v) {
		this.activity.memberMenuDialog.dismiss();
	}
}
