/*
 * Handles the skip button of the upgrade dialog. For an optional update it closes the dialog and
 * continues to login info; for a mandatory one the click does nothing.
 */
package com.cydenix.ui;

import android.app.Dialog;
import android.view.View;

class SkipUpgradeListener implements View.OnClickListener {
	final BeforeLogin activity;
	private final Dialog dialog;

	SkipUpgradeListener(BeforeLogin activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view) {
		if (!this.activity.updateInfo.getMustUpdate().equals("true")) {
			this.dialog.dismiss();
			this.activity.loadLoginInfo();
		}
	}

}
