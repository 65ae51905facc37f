/*
 * On click, loads the full person list and shows it in place of the no-data layout, unless
 * selectedCount is 1, the flag PersonSortResponseListener sets after an empty reply.
 */
package com.cydenix.ui;

import android.view.View;

class ShowIndexViewClickListener implements android.view.View.OnClickListener {
	private final ConditionPersonOfProcess owner;

	ShowIndexViewClickListener(ConditionPersonOfProcess onwer) {
		this.owner = onwer;
	}

	@Override
	public void onClick(View paramView) {
		// 为1时无人员，不再加载
		if (owner.selectedCount != 1) {
			owner.loadPersonList();
			owner.personListView.setVisibility(View.VISIBLE);
			owner.nodataPersonLayout.setVisibility(View.GONE);
		}
	}
}
