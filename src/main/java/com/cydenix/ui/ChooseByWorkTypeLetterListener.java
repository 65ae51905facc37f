/*
 * Scrolls the work type list to the section of the text's first character. It does nothing when
 * the list is empty or getPositionForSection returns -1.
 */
package com.cydenix.ui;

import com.component.OnStringValueListener;

class ChooseByWorkTypeLetterListener implements OnStringValueListener {
	final ChooseByWorkType owner;

	ChooseByWorkTypeLetterListener(ChooseByWorkType owner) {
		this.owner = owner;
	}

	@Override
	public void onValueSet(String text) {
		if (this.owner.workTypeList.getCount() > 0) {
			final int position = this.owner.workTypeAdapter.getPositionForSection(text.charAt(0));
			if (position != -1) {
				this.owner.workTypeList.setSelection(position);
			}
		}
	}
}
