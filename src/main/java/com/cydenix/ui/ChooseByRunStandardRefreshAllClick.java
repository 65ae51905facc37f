/*
 * Switches to tab 0 and sets refreshAll. Only when the near-choose list is empty does it reset
 * currentTab, hide the no-data frame and reload the user info.
 */
package com.cydenix.ui;

import android.view.View;

class ChooseByRunStandardRefreshAllClick implements View.OnClickListener {
	final ChooseByRunStandard owner;

	ChooseByRunStandardRefreshAllClick(ChooseByRunStandard owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		this.owner.switchTab(0);
		this.owner.refreshAll = true;
		if (this.owner.nearChooseList.getCount() <= 0) {
			this.owner.currentTab = 0;
			this.owner.nearNoDataFrame.setVisibility(View.GONE);
			this.owner.nearChooseList.setVisibility(View.VISIBLE);
			this.owner.loadUserInfo();
		}
	}
}
