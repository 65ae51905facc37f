/*
 * A tap on the colleague area reloads and shows the list, unless personState is 1, the value
 * RcvPersonColleagueLoadListener sets after an empty response.
 */
package com.ralritor.ui.email;

import android.view.View;

class RcvPersonListToggleClickListener implements View.OnClickListener {

	final Email_RcvPerson person;

	RcvPersonListToggleClickListener(Email_RcvPerson person) {
		this.person = person;
	}

	@Override
	public void onClick(View v) {
		if (person.personState != 1) {
			person.loadPersons();
			person.personListView.setVisibility(View.VISIBLE);
			person.personNoDataFrame.setVisibility(View.GONE);
		}
	}
}
