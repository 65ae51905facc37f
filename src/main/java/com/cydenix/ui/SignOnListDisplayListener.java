/*
 * Reloads all persons on click and shows the person list in place of its no-data layout, unless
 * listType is 1, which the search reply sets when empty.
 */
package com.cydenix.ui;

import android.view.View;

class SignOnListDisplayListener implements View.OnClickListener {
	final LL_Person_SignOn owner;
	SignOnListDisplayListener(LL_Person_SignOn owner){
		this.owner=owner;
	}
	@Override
	public void onClick(View v) {
		if(owner.listType!=1){
			owner.loadAllPersons();
			owner.personListView.setVisibility(View.VISIBLE);
			owner.personNoDataLayout.setVisibility(View.GONE);
		}
	}
}
