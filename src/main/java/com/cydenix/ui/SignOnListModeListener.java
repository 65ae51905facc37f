/*
 * Switches LL_Person_SignOn to tab 0 in near mode, shows the nearby list in place of its no-data
 * layout, then reloads nearby persons.
 */
package com.cydenix.ui;

import android.view.View;

class SignOnListModeListener implements View.OnClickListener {
	final LL_Person_SignOn owner;
	SignOnListModeListener(LL_Person_SignOn owner){
		this.owner=owner;
	}
	@Override
	public void onClick(View v) {
		owner.selectTab(0);
		owner.nearMode=true;
		owner.tabIndex=0;
		owner.nearNoDataLayout.setVisibility(View.GONE);
		owner.nearListView.setVisibility(View.VISIBLE);
		owner.loadNearPersons();
	}
}
