/*
 * On click, reloads cost natures and shows the list in place of the no-data layout, unless
 * viewState is 1, the value CostNatureResponseListener sets after an empty reply.
 */
package com.cydenix.ui;

import android.view.View;

class CostNatureToggleClickListener implements android.view.View.OnClickListener {

	final CostNature owner;
	
	CostNatureToggleClickListener(CostNature costNature) {
		owner = costNature;
	}
	
	@Override
	public void onClick(View paramView) {
		// 状态为1时无数据，不再加载
		if (owner.viewState != 1) {
			owner.loadCostNatures();
			owner.costNatureList.setVisibility(View.VISIBLE);
			owner.noDataLayout.setVisibility(View.GONE);
		}
	}
}
