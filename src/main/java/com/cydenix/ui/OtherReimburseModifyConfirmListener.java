/*
 * Dialog confirm button that dismisses the dialog, then uploads the bills with "0" and "" only
 * when the network is available; offline, the click just closes the dialog.
 */
package com.cydenix.ui;

import android.content.DialogInterface;

import com.qcremote.DefaultApplication;

class OtherReimburseModifyConfirmListener implements
		DialogInterface.OnClickListener {
	final OtherReimburseModify modify;

	OtherReimburseModifyConfirmListener(OtherReimburseModify outer) {
		this.modify = outer;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		if (DefaultApplication.isNetworkAvailable(modify)) {
			modify.uploadBills("0", "");
		}
	}
}
