/*
 * Handles the cancel button of the logout dialog by doing nothing, so the dialog simply closes.
 */
package com.cydenix.ui;

import android.content.DialogInterface;

class MyCenterLogoutCancelListener implements DialogInterface.OnClickListener {
	final MyCenterLogoutClickListener owner;

	MyCenterLogoutCancelListener(MyCenterLogoutClickListener owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
	}
}
