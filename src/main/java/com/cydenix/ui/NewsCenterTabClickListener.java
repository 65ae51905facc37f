/*
 * On tab click, shows the list, hides the no-data view and loads reports, unless loadState is 1.
 */
package com.cydenix.ui;

import android.view.View;

class NewsCenterTabClickListener implements View.OnClickListener {
	final News_Center owner;
	NewsCenterTabClickListener(News_Center owner) {
		this.owner = owner;
	}
	@Override
	public void onClick(View v) {
		if (owner.loadState != 1) {
			owner.listView.setVisibility(View.VISIBLE);
			owner.noDataLayout.setVisibility(View.GONE);
			owner.loadReports();
		}
	}
}
