/*
 * Scrolls the standard list to the section named by the first character of the given text. Nothing
 * happens when the list is empty or the section is not found.
 */
package com.cydenix.ui;

import com.component.OnStringValueListener;

class ChooseByRunStandardLetterListener implements OnStringValueListener {
	final ChooseByRunStandard owner;

	ChooseByRunStandardLetterListener(ChooseByRunStandard owner) {
		this.owner = owner;
	}

	@Override
	public void onValueSet(String text) {
		if (this.owner.cmpStandardList.getCount() > 0) {
			final int position = this.owner.standardAdapter.getPositionForSection(text.charAt(0));
			if (position != -1) {
				this.owner.cmpStandardList.setSelection(position);
			}
		}
	}
}
