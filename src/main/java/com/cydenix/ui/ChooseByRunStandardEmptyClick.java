/*
 * Switches to tab 1. Only when the standard list has no rows yet does it clear currentCmpTab, show
 * the list instead of the no-data frame and load the standards.
 */
package com.cydenix.ui;

import android.view.View;

class ChooseByRunStandardEmptyClick implements View.OnClickListener {
	final ChooseByRunStandard owner;

	ChooseByRunStandardEmptyClick(ChooseByRunStandard owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		this.owner.switchTab(1);
		if (this.owner.cmpStandardList.getCount() <= 0) {
			this.owner.currentCmpTab = 0;
			this.owner.cmpStandardList.setVisibility(View.VISIBLE);
			this.owner.cmpNoDataFrame.setVisibility(View.GONE);
			this.owner.loadStandards();
		}
	}
}
