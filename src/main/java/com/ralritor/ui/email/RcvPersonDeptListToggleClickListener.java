/*
 * A tap on the department area reloads and shows the department list, unless deptState is 1, the
 * value RcvPersonDeptLoadListener sets after an empty response.
 */
package com.ralritor.ui.email;

import android.view.View;

class RcvPersonDeptListToggleClickListener implements View.OnClickListener {

	final Email_RcvPerson person;

	RcvPersonDeptListToggleClickListener(Email_RcvPerson person) {
		this.person = person;
	}

	@Override
	public void onClick(View v) {
		if (person.deptState != 1) {
			person.loadDepts();
			person.deptListView.setVisibility(View.VISIBLE);
			person.deptNoDataFrame.setVisibility(View.GONE);
		}
	}
}
