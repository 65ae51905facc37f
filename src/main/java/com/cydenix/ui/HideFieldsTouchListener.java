/*
 * Closes the extra-options panel on any touch of the attached view.
 */
package com.cydenix.ui;

import android.view.MotionEvent;
import android.view.View;

class HideFieldsTouchListener implements View.OnTouchListener {
	final LeaveRequest leaveRequest;

	HideFieldsTouchListener(LeaveRequest leaveRequest) {
		this.leaveRequest = leaveRequest;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		leaveRequest.otherPowerLayout.setVisibility(View.GONE);
		// Returning false leaves the event unconsumed, so the view still scrolls and clicks
		// normally.
		return false;
	}
}
