/*
 * Click handler that closes the receiver picker through finishWithResult with an empty result
 * string.
 */
package com.ralritor.ui.email;

import android.view.View;

class RcvPersonClearClickListener implements View.OnClickListener {

	final Email_RcvPerson person;

	RcvPersonClearClickListener(Email_RcvPerson person) {
		this.person = person;
	}

	@Override
	public void onClick(View v) {
		person.finishWithResult("");
	}
}
