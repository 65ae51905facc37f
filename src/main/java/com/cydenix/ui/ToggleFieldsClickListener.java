/*
 * Opens or closes the extra-options panel and swaps its button image.
 */
package com.cydenix.ui;

import android.view.View;

import com.ralritor.R;

/**
 * 切换附加面板的显示
 */
class ToggleFieldsClickListener implements View.OnClickListener {
	final LeaveRequest leaveRequest;

	ToggleFieldsClickListener(LeaveRequest leaveRequest) {
		this.leaveRequest = leaveRequest;
	}

	@Override
	public void onClick(View v) {
		// Hiding the keyboard first keeps it from covering the panel.
		leaveRequest.hideSoftInput(leaveRequest.sendButton);
		// Only GONE counts as closed; a VISIBLE or INVISIBLE panel is set to GONE.
		if (leaveRequest.otherPowerLayout.getVisibility() == View.GONE) {
			// The cancel image shows while open and the add image while closed.
			leaveRequest.addPowerImage.setImageResource(R.drawable.process_cancel);
			leaveRequest.otherPowerLayout.setVisibility(View.VISIBLE);
		} else {
			leaveRequest.addPowerImage.setImageResource(R.drawable.process_add);
			leaveRequest.otherPowerLayout.setVisibility(View.GONE);
		}
	}
}
