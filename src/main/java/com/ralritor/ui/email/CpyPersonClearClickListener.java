/*
 * Click handler that closes the Cc picker through finishWithResult with an empty result string.
 */
package com.ralritor.ui.email;

import android.view.View;

class CpyPersonClearClickListener implements View.OnClickListener {

	final Email_CpyPerson person;

	CpyPersonClearClickListener(Email_CpyPerson person) {
		this.person = person;
	}

	@Override
	public void onClick(View v) {
		person.finishWithResult("");
	}
}
