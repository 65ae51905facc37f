/*
 * Jumps the department list to the first row of the section for the chosen letter's first
 * character, but only when the list has rows.
 */
package com.cydenix.ui;

import com.component.OnStringValueListener;

class AddressLetterListener implements OnStringValueListener {
	private final AddressList activity;

	AddressLetterListener(AddressList activity) {
		this.activity = activity;
	}

	@Override
	public void onValueSet(String value) {
		int position;
		if (activity.deptListView.getCount() > 0) {
			position = activity.deptAdapter
					.getPositionForSection(value.charAt(0));
			// -1 means no section matches that character, so the current selection is left as it
			// is.
			if (position != -1) {
				activity.deptListView.setSelection(position);
			}
		}
	}

}
