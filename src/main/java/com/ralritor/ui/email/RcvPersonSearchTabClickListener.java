/*
 * Search tab click: it switches to tab 2 and, only when the colleague list is empty, resets
 * personState to 0, shows the list and loads colleagues.
 */
package com.ralritor.ui.email;

import android.view.View;

class RcvPersonSearchTabClickListener implements View.OnClickListener {

	final Email_RcvPerson person;

	RcvPersonSearchTabClickListener(Email_RcvPerson person) {
		this.person = person;
	}

	@Override
	public void onClick(View v) {
		person.setTab(2);
		if (person.personListView.getCount() <= 0) {
			person.personState = 0;
			person.personListView.setVisibility(View.VISIBLE);
			person.personNoDataFrame.setVisibility(View.GONE);
			person.loadPersons();
		}
	}
}
