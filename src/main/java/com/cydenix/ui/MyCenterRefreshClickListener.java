package com.cydenix.ui;

import android.view.View;

class MyCenterRefreshClickListener implements View.OnClickListener {
	final My_Center owner;

	MyCenterRefreshClickListener(My_Center owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		// Every tap reloads the My_Center data.
		this.owner.refreshData();
	}
}
