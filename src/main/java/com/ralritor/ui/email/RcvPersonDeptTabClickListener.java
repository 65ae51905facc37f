/*
 * Department tab click: it switches to tab 1 and, only when the department list is still empty,
 * resets deptState to 0, shows the list and loads the departments.
 */
package com.ralritor.ui.email;

import android.view.View;

class RcvPersonDeptTabClickListener implements View.OnClickListener {

	final Email_RcvPerson person;

	RcvPersonDeptTabClickListener(Email_RcvPerson person) {
		this.person = person;
	}

	@Override
	public void onClick(View v) {
		person.setTab(1);
		if (person.deptListView.getCount() <= 0) {
			person.deptState = 0;
			person.deptNoDataFrame.setVisibility(View.GONE);
			person.deptListView.setVisibility(View.VISIBLE);
			person.loadDepts();
		}
	}
}
