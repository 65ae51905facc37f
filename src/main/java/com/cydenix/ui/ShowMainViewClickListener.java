/*
 * On click, loads the nearby person list and shows it in place of the no-data layout, unless
 * nearLoadState is 1, the flag PersonListResponseListener4 sets after an empty reply.
 */
package com.cydenix.ui;

import android.view.View;

class ShowMainViewClickListener implements android.view.View.OnClickListener {
	private final ConditionPersonOfProcess owner;

	ShowMainViewClickListener(ConditionPersonOfProcess onwer) {
		this.owner = onwer;
	}

	@Override
	public void onClick(View paramView) {
		// 状态为1时附近无人员，不再加载
		if (owner.nearLoadState != 1) {
			owner.loadNearList();
			owner.nearListView.setVisibility(View.VISIBLE);
			owner.nodataNearLayout.setVisibility(View.GONE);
		}
	}
}
