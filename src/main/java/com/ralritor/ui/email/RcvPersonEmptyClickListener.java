/*
 * Click callback with an empty body; a tap on the view it is attached to does nothing.
 */
package com.ralritor.ui.email;

import android.view.View;

class RcvPersonEmptyClickListener implements View.OnClickListener {

	final Email_RcvPerson person;

	RcvPersonEmptyClickListener(Email_RcvPerson person) {
		this.person = person;
	}

	@Override
	public void onClick(View v) {
	}
}
