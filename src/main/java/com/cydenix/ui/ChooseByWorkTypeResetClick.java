/*
 * Switches to tab 1. If the work type list has no rows, it resets currentCmpTab, shows the list
 * and requests the data through loadUserInfo.
 */
package com.cydenix.ui;

import android.view.View;

class ChooseByWorkTypeResetClick implements View.OnClickListener {
	final ChooseByWorkType owner;

	ChooseByWorkTypeResetClick(ChooseByWorkType owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		this.owner.switchTab(1);
		if (this.owner.workTypeList.getCount() <= 0) {
			this.owner.currentCmpTab = 0;
			this.owner.workTypeList.setVisibility(View.VISIBLE);
			this.owner.workTypeNoDataFrame.setVisibility(View.GONE);
			this.owner.loadUserInfo();
		}
	}
}
