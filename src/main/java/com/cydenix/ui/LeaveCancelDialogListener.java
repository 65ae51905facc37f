/*
 * Closes the clicked dialog, then has the LeaveRequest screen run sendAndFinish, with no form
 * collection or network call first.
 */
package com.cydenix.ui;

import android.content.DialogInterface;

class LeaveCancelDialogListener implements DialogInterface.OnClickListener {
	final LeaveRequest owner;
	LeaveCancelDialogListener(LeaveRequest owner){
		this.owner=owner;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		owner.sendAndFinish();
	}
}
