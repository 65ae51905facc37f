/*
 * A tap on the nearby area reloads and shows the list, unless nearState is 1, the value set after
 * the server returned no nearby users.
 */
package com.ralritor.ui.email;

import android.view.View;

class RcvPersonNearbyToggleClickListener implements View.OnClickListener {

	final Email_RcvPerson person;

	RcvPersonNearbyToggleClickListener(Email_RcvPerson person) {
		this.person = person;
	}

	@Override
	public void onClick(View v) {
		if (person.nearState != 1) {
			person.loadUsers();
			person.nearListView.setVisibility(View.VISIBLE);
			person.nearNoDataFrame.setVisibility(View.GONE);
		}
	}
}
