/*
 * Letter index callback for the department list of the receiver picker: it scrolls to the position
 * that deptAdapter gives for the letter's first character.
 */
package com.ralritor.ui.email;

import com.component.OnStringValueListener;

class RcvPersonLetterScrollListener implements OnStringValueListener {

	final Email_RcvPerson person;

	RcvPersonLetterScrollListener(Email_RcvPerson person) {
		this.person = person;
	}

	@Override
	public void onValueSet(String value) {
		if (person.deptListView.getCount() > 0) {
			int position = person.deptAdapter.getPositionForSection(value.charAt(0));
			// A result of -1 means no section matches, so the scroll position is kept.
			if (position != -1) {
				person.deptListView.setSelection(position);
			}
		}
	}
}
