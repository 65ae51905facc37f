/*
 * Nearby tab click: it switches to tab 0, marks nearTabSelected and syncs the all-company box.
 * Unlike the other tabs it then always resets nearState, shows the list and reloads.
 */
package com.ralritor.ui.email;

import android.view.View;

class RcvPersonNearbyTabClickListener implements View.OnClickListener {

	final Email_RcvPerson person;

	RcvPersonNearbyTabClickListener(Email_RcvPerson person) {
		this.person = person;
	}

	@Override
	public void onClick(View v) {
		person.setTab(0);
		person.nearTabSelected = true;
		person.syncAllCompanyCheck();
		person.nearState = 0;
		person.nearNoDataFrame.setVisibility(View.GONE);
		person.nearListView.setVisibility(View.VISIBLE);
		person.loadUsers();
	}
}
