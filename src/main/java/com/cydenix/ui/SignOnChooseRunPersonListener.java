/*
 * Opens Detail_Choose_runperson on click, with clear-top set, so its result returns to the
 * LL_Person_SignOn activity under request code 11.
 */
package com.cydenix.ui;

import android.content.Intent;
import android.view.View;

class SignOnChooseRunPersonListener implements View.OnClickListener {
	final LL_Person_SignOn owner;
	SignOnChooseRunPersonListener(LL_Person_SignOn owner){
		this.owner=owner;
	}
	@Override
	public void onClick(View v) {
		Intent intent=new Intent(owner,Detail_Choose_runperson.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		owner.startActivityForResult(intent, 11);
	}
}
