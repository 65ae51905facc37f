/*
 * Closes the NewVerson_Introduction screen when clicked.
 */
package com.cydenix.ui;

import android.view.View;

class NewVersonIntroCloseListener implements View.OnClickListener {
	final NewVerson_Introduction owner;
	NewVersonIntroCloseListener(NewVerson_Introduction owner) {
		this.owner = owner;
	}
	@Override
	public void onClick(View v) {
		owner.finish();
	}
}
