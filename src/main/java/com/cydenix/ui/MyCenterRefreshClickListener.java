package com.cydenix.ui;

import android.view.View;

class MyCenterRefreshClickListener implements View.OnClickListener {
	final My_Center owner;

	MyCenterRefreshClickListener(My_Center owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		// The back button leaves the screen as the back key does, handing the result back.
		this.owner.finishWithResult();
	}
}
