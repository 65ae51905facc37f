/*
 * Routes the form screen's reload click to leaveRequest.confirmSaveBeforeExit(); the listener
 * keeps no state.
 */
package com.cydenix.ui;

import android.view.View;

class FormReloadClickListener implements View.OnClickListener {
	final LeaveRequest leaveRequest;

	FormReloadClickListener(LeaveRequest leaveRequest) {
		this.leaveRequest = leaveRequest;
	}

	@Override
	public void onClick(View v) {
		leaveRequest.confirmSaveBeforeExit();
	}
}
