/*
 * Closes only the dialog that was clicked, leaving the upgrade dialog and the activity as they
 * are; it serves the "no" answer of the cancel-upgrade prompt.
 */
package com.cydenix.ui;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {
	final UpgradeClickListener parent;

	DismissDialogListener(UpgradeClickListener parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}

}
