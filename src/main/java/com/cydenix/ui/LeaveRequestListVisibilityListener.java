package com.cydenix.ui;

import android.view.View;

class LeaveRequestListVisibilityListener implements View.OnClickListener {
	final LeaveRequest owner;
	LeaveRequestListVisibilityListener(LeaveRequest owner){
		this.owner=owner;
	}
	@Override
	public void onClick(View v) {
		// While listState is 1 nothing changes; otherwise the form replaces the list and the video
		// count is refreshed.
		if(owner.listState!=1){
			owner.mainScrollView.setVisibility(View.VISIBLE);
			owner.listLayout.setVisibility(View.GONE);
			owner.updateVideoCount();
		}
	}
}
