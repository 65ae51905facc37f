/*
 * Clears the selected control: it hides its layout, empties the shown name and resets marjorId and
 * marjorStepId to "", so that screen and fields agree.
 */
package com.cydenix.ui;

import android.view.View;

/**
 * 清空输入框
 */
class ClearInputClickListener implements View.OnClickListener {
	final LeaveRequest leaveRequest;

	ClearInputClickListener(LeaveRequest leaveRequest) {
		this.leaveRequest = leaveRequest;
	}

	@Override
	public void onClick(View v) {
		leaveRequest.controlLayout.setVisibility(View.GONE);
		leaveRequest.controlNameText.setText("");
		leaveRequest.marjorId = "";
		leaveRequest.marjorStepId = "";
	}
}
