/*
 * Opens the UseType screen on click, with clear-top set, so its result returns to the
 * AddOtherReimburseItems activity under request code 77.
 */
package com.cydenix.ui;

import android.content.Intent;
import android.view.View;

class AddReimburseUseTypeListener implements View.OnClickListener {
	final AddOtherReimburseItems owner;
	AddReimburseUseTypeListener(AddOtherReimburseItems owner){
		this.owner=owner;
	}
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(owner, UseType.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		owner.startActivityForResult(intent, 77);
	}
}
