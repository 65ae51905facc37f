/*
 * Resets the nearby tab: switches to tab 0 and sets resetRequested. It clears nearLoadState so
 * ShowMainViewClickListener may load again, swaps the no-data layout for the list, and reloads the
 * nearby list.
 */
package com.cydenix.ui;

import android.view.View;

class ResetPersonClickListener implements android.view.View.OnClickListener {
	private final ConditionPersonOfProcess owner;

	ResetPersonClickListener(ConditionPersonOfProcess onwer) {
		this.owner = onwer;
	}

	@Override
	public void onClick(View paramView) {
		owner.switchTab(0);
		owner.resetRequested = true;
		owner.nearLoadState = 0;
		owner.nodataNearLayout.setVisibility(View.GONE);
		owner.nearListView.setVisibility(View.VISIBLE);
		owner.loadNearList();
	}
}
