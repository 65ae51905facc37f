/*
 * Opens Detail_Choose_runperson on click, with clear-top set, so its result returns to the
 * LL_Person activity under request code 11.
 */
package com.cydenix.ui;

import android.content.Intent;
import android.view.View;

class PersonChooseRunPersonListener implements View.OnClickListener {
	final LL_Person owner;
	PersonChooseRunPersonListener(LL_Person owner){
		this.owner=owner;
	}
	@Override
	public void onClick(View v) {
		Intent intent=new Intent(owner,Detail_Choose_runperson.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		owner.startActivityForResult(intent, 11);
	}
}
