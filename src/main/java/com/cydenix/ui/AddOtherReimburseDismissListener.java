/*
 * Dismisses the alert dialog it was built with whenever the view it is attached to is clicked, and
 * does nothing else.
 */
package com.cydenix.ui;

import android.app.AlertDialog;
import android.view.View;

class AddOtherReimburseDismissListener implements View.OnClickListener {
	final AddOtherReimburseItemsModify owner;
	private final AlertDialog dialog;

	AddOtherReimburseDismissListener(AddOtherReimburseItemsModify owner, AlertDialog dialog) {
		this.owner = owner;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		this.dialog.dismiss();
	}
}
