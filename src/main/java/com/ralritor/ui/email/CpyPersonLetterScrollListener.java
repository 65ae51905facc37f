/*
 * Letter index callback for the department list: it scrolls to the entry that deptAdapter reports
 * for the chosen letter's first character.
 */
package com.ralritor.ui.email;

import com.component.OnStringValueListener;

class CpyPersonLetterScrollListener implements OnStringValueListener {

	final Email_CpyPerson person;

	CpyPersonLetterScrollListener(Email_CpyPerson person) {
		this.person = person;
	}

	@Override
	public void onValueSet(String value) {
		// The count check skips the adapter lookup while the department list is empty.
		if (person.chooseDeptListView.getCount() > 0) {
			int position = person.deptAdapter.getPositionForSection(value.charAt(0));
			if (position != -1) {
				person.chooseDeptListView.setSelection(position);
			}
		}
	}
}
