/*
 * Letter index callback for the colleague list of the receiver picker: it scrolls to the first
 * entry whose section matches the chosen letter's first character.
 */
package com.ralritor.ui.email;

import com.component.OnStringValueListener;

class RcvPersonGridLetterScrollListener implements OnStringValueListener {

	final Email_RcvPerson person;

	RcvPersonGridLetterScrollListener(Email_RcvPerson person) {
		this.person = person;
	}

	@Override
	public void onValueSet(String value) {
		if (person.personListView.getCount() > 0) {
			int position = person.personAdapter.getPositionForSection(value.charAt(0));
			// A result of -1 means no section matches, so the scroll position is kept.
			if (position != -1) {
				person.personListView.setSelection(position);
			}
		}
	}

}
