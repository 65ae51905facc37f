/*
 * On click, finishes Mycenter_ChooseDept with its result, without DeptConfirmClickListener's
 * selection check.
 */
package com.cydenix.ui;

import android.view.View;

class DeptRefreshClickListener implements View.OnClickListener {
	final Mycenter_ChooseDept owner;
	DeptRefreshClickListener(Mycenter_ChooseDept owner) {
		this.owner = owner;
	}
	@Override
	public void onClick(View v) {
		owner.finishWithResult();
	}
}
