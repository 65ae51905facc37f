/*
 * Reloads the full person list on click and makes it visible, unless pageIndex is 1, which the
 * search reply sets when it finds nobody.
 */
package com.cydenix.ui;

import android.view.View;

class PersonListShowListener implements View.OnClickListener {
	final LL_Person owner;
	PersonListShowListener(LL_Person owner){
		this.owner=owner;
	}
	@Override
	public void onClick(View v) {
		if(owner.pageIndex!=1){
			owner.loadPersons();
			owner.personListView.setVisibility(View.VISIBLE);
			owner.personEmptyLayout.setVisibility(View.GONE);
		}
	}
	
}
