package com.cydenix.ui;

import android.view.View;

class LeaveRequestListVisibilityListener implements View.OnClickListener {
	final LeaveRequest owner;
	LeaveRequestListVisibilityListener(LeaveRequest owner){
		this.owner=owner;
	}
	@Override
	public void onClick(View v) {
		// While errorType is 1 (a broken form) nothing changes; otherwise the form replaces the
		// failure message and loads again.
		if(owner.errorType!=1){
			owner.mainScrollView.setVisibility(View.VISIBLE);
			owner.noDataLayout.setVisibility(View.GONE);
			owner.loadFormData();
		}
	}
}
