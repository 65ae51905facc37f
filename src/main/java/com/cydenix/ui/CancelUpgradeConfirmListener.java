/*
 * Confirms giving up a mandatory upgrade by closing the upgrade dialog it was handed, then
 * finishing the BeforeLogin activity behind it.
 */
package com.cydenix.ui;

import android.app.Dialog;
import android.content.DialogInterface;

class CancelUpgradeConfirmListener implements
		DialogInterface.OnClickListener {
	final UpgradeClickListener parent;
	private final Dialog dialog;

	CancelUpgradeConfirmListener(UpgradeClickListener parent, Dialog dialog) {
		this.parent = parent;
		this.dialog = dialog;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The stored field is the upgrade dialog, not the confirm dialog passed in as a parameter.
		this.dialog.dismiss();
		this.parent.activity.finish();
	}

}
