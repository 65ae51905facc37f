/*
 * Opens ChooseImportControl from the form; request code 78 identifies its result when it comes
 * back, and CLEAR_TOP reuses an existing instance.
 */
package com.cydenix.ui;

import android.content.Intent;
import android.view.View;

class ImportClickListener implements View.OnClickListener {
	final LeaveRequest leaveRequest;

	ImportClickListener(LeaveRequest leaveRequest) {
		this.leaveRequest = leaveRequest;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(leaveRequest, ChooseImportControl.class)
				.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		leaveRequest.startActivityForResult(intent, 78);
	}
}
