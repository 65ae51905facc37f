/*
 * Switches LL_Person to tab 0 in near mode, shows the nearby list in place of its empty layout,
 * then reloads nearby persons.
 */
package com.cydenix.ui;

import android.view.View;

class PersonListModeListener implements View.OnClickListener {
	final LL_Person owner;
	PersonListModeListener(LL_Person owner){
		this.owner=owner;
	}
	@Override
	public void onClick(View v) {
		owner.setTabSelected(0);
		owner.nearMode=true;
		owner.selectedTab=0;
		owner.nearEmptyLayout.setVisibility(View.GONE);
		owner.nearListView.setVisibility(View.VISIBLE);
		owner.loadNearPersons();
	}
}
