/*
 * Switches to tab 1 and acts only when personListView has no rows yet. In that case it clears the
 * selectedCount flag to 0 so later loads are allowed, shows the list over the no-data layout, and
 * loads persons. A list that is already filled is kept.
 */
package com.cydenix.ui;

import android.view.View;

class ShowPersonListClickListener2 implements android.view.View.OnClickListener {
	private final ConditionPersonOfProcess owner;

	ShowPersonListClickListener2(ConditionPersonOfProcess onwer) {
		this.owner = onwer;
	}

	@Override
	public void onClick(View paramView) {
		owner.switchTab(1);
		if (owner.personListView.getCount() <= 0) {
			owner.selectedCount = 0;
			owner.personListView.setVisibility(View.VISIBLE);
			owner.nodataPersonLayout.setVisibility(View.GONE);
			owner.loadPersonList();
		}
	}
}
