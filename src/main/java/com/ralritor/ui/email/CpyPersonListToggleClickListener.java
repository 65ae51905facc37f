/*
 * A tap on the colleague area reloads the list and shows it, unless personCount is 1, the value
 * CpyPersonLoadListener sets after the server returned no colleagues.
 */
package com.ralritor.ui.email;

import android.view.View;

class CpyPersonListToggleClickListener implements View.OnClickListener {

	final Email_CpyPerson person;

	CpyPersonListToggleClickListener(Email_CpyPerson person) {
		this.person = person;
	}

	@Override
	public void onClick(View v) {
		if (person.personCount != 1) {
			person.searchUsers();
			person.choosePersonListView.setVisibility(View.VISIBLE);
			person.personNoDataFrame.setVisibility(View.GONE);
		}
	}
}
