/*
 * Letter index callback for the colleague list: it scrolls the list to the first entry whose
 * section matches the first character of the chosen letter.
 */
package com.ralritor.ui.email;

import com.component.OnStringValueListener;

class CpyPersonGridLetterScrollListener implements OnStringValueListener {

	final Email_CpyPerson person;

	CpyPersonGridLetterScrollListener(Email_CpyPerson person) {
		this.person = person;
	}

	@Override
	public void onValueSet(String value) {
		if (person.choosePersonListView.getCount() > 0) {
			int position = person.personAdapter.getPositionForSection(value.charAt(0));
			// A result of -1 means no section matches, so the list stays where it is.
			if (position != -1) {
				person.choosePersonListView.setSelection(position);
			}
		}
	}

}
