/*
 * On tab click, reloads colleagues and shows the list again in place of the no-data view, unless
 * loadState is 1, the empty-result mark.
 */
package com.cydenix.ui;

import android.view.View;

class ColleagueTabClickListener implements View.OnClickListener {
	final Mycenter_ChooseColleague owner;
	ColleagueTabClickListener(Mycenter_ChooseColleague owner) {
		this.owner = owner;
	}
	@Override
	public void onClick(View v) {
		if (owner.loadState != 1) {
			owner.loadColleagues();
			owner.listView.setVisibility(View.VISIBLE);
			owner.noDataLayout.setVisibility(View.GONE);
		}
	}
}
