/*
 * Declining a download over mobile data skips the upgrade: the prompt closes and login info loads
 * as if no update were offered.
 */
package com.cydenix.ui;

import android.content.DialogInterface;

class MobileDataCancelListener implements DialogInterface.OnClickListener {
	final UpgradeStartListener parent;

	MobileDataCancelListener(UpgradeStartListener parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		this.parent.activity.loadLoginInfo();
	}

}
