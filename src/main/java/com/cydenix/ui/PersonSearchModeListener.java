/*
 * Switches LL_Person to tab 1. Only while the person list is still empty does it reset pageIndex
 * to 0, show the list and load persons.
 */
package com.cydenix.ui;

import android.view.View;

class PersonSearchModeListener implements View.OnClickListener {
	final LL_Person owner;
	PersonSearchModeListener(LL_Person owner){
		this.owner=owner;
	}
	@Override
	public void onClick(View v) {
		owner.setTabSelected(1);
		if(owner.personListView.getCount()<=0){
			owner.pageIndex=0;
			owner.personListView.setVisibility(View.VISIBLE);
			owner.personEmptyLayout.setVisibility(View.GONE);
			owner.loadPersons();
		}
	}
}
