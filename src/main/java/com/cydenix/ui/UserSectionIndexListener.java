/*
 * Scrolls the person list to the first row of the section for the index-bar letter. Nothing
 * happens on an empty list or when the adapter returns -1.
 */
package com.cydenix.ui;

import com.component.OnStringValueListener;

class UserSectionIndexListener implements OnStringValueListener {
	final ProcessChooseUser userActivity;
	
	UserSectionIndexListener(ProcessChooseUser activity){
		this.userActivity=activity;
	}

	@Override
	public void onValueSet(String letter) {
		if (userActivity.personListView.getCount() > 0) {
			int pos = userActivity.personAdapter.getPositionForSection(letter.charAt(0));
			if (pos != -1) {
				userActivity.personListView.setSelection(pos);
			}
		}
	}
}
