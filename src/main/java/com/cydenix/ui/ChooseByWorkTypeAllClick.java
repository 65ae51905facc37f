/*
 * Switches to tab 0 and sets refreshAll. If the near-choose list is still empty, it resets
 * currentTab, shows the list and loads the work types.
 */
package com.cydenix.ui;

import android.view.View;

class ChooseByWorkTypeAllClick implements View.OnClickListener {
	final ChooseByWorkType owner;

	ChooseByWorkTypeAllClick(ChooseByWorkType owner) {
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
			this.owner.loadWorkTypes();
		}
	}
}
