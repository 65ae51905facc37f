/*
 * Returns an empty selection, passing empty strings to returnSelection for both the user id and
 * the status.
 */
package com.cydenix.ui;

import android.view.View;

class SignOnResetListener implements View.OnClickListener {
	final LL_Person_SignOn owner;
	SignOnResetListener(LL_Person_SignOn owner){
		this.owner=owner;
	}
	@Override
	public void onClick(View v) {
		owner.returnSelection("","");
	}
}
