/*
 * On tab click, reloads departments and shows the list in place of the no-data view, unless
 * loadState is 1, the empty-result mark.
 */
package com.cydenix.ui;

import android.view.View;

class DeptTabClickListener implements View.OnClickListener {
	final Mycenter_ChooseDept owner;
	DeptTabClickListener(Mycenter_ChooseDept owner) {
		this.owner = owner;
	}
	@Override
	public void onClick(View v) {
		if (owner.loadState != 1) {
			owner.loadDepts();
			owner.listView.setVisibility(View.VISIBLE);
			owner.noDataLayout.setVisibility(View.GONE);
		}
	}
}
