/*
 * Accepting a download over mobile data closes the prompt and starts the APK update from the
 * update info's download path.
 */
package com.cydenix.ui;

import android.content.DialogInterface;

class MobileDataConfirmListener implements DialogInterface.OnClickListener {
	final UpgradeStartListener parent;

	MobileDataConfirmListener(UpgradeStartListener parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		this.parent.activity.startApkUpdate(this.parent.activity.updateInfo
				.getDownloadPath());
	}

}
