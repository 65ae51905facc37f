package com.cydenix.ui;

import android.content.DialogInterface;

import com.qcremote.DefaultApplication;

class LeaveSendConfirmListener implements DialogInterface.OnClickListener {
	final LeaveRequest owner;
	LeaveSendConfirmListener(LeaveRequest owner){
		this.owner=owner;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The dialog closes first; form data is collected and saved only when
		// DefaultApplication.isNetworkAvailable allows it.
		dialog.dismiss();
		if(DefaultApplication.isNetworkAvailable(owner)){
			owner.collectFormData();
			owner.saveForm("");
		}
	}
	
}
