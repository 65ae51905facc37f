/*
 * Reloads nearby persons on click and shows their list in place of the no-data layout, unless
 * tabIndex is 1, which an empty nearby reply sets.
 */
package com.cydenix.ui;

import android.view.View;

class SignOnListVisibilityListener implements View.OnClickListener {
	final LL_Person_SignOn owner;
	SignOnListVisibilityListener(LL_Person_SignOn owner){
		this.owner=owner;
	}
	@Override
	public void onClick(View v) {
		if(owner.tabIndex!=1){
			owner.loadNearPersons();
			owner.nearListView.setVisibility(View.VISIBLE);
			owner.nearNoDataLayout.setVisibility(View.GONE);
		}
	}
}
