/*
 * Switches LL_Person_SignOn to tab 1. Only while the person list is still empty does it reset
 * listType to 0, show the list and load all persons.
 */
package com.cydenix.ui;

import android.view.View;

class SignOnSearchModeListener implements View.OnClickListener {
	final LL_Person_SignOn owner;
	SignOnSearchModeListener(LL_Person_SignOn owner){
		this.owner=owner;
	}
	@Override
	public void onClick(View v) {
		owner.selectTab(1);
		if(owner.personListView.getCount()<=0){
			owner.listType=0;
			owner.personListView.setVisibility(View.VISIBLE);
			owner.personNoDataLayout.setVisibility(View.GONE);
			owner.loadAllPersons();
		}
	}
}
