/*
 * Scrolls the department list to the position the adapter reports for the first character of the
 * chosen section string.
 */
package com.cydenix.ui;

import com.component.OnStringValueListener;

class DeptTreeSectionListener implements OnStringValueListener {

	final ChooseDeptTree owner;

	DeptTreeSectionListener(ChooseDeptTree owner) {
		this.owner = owner;
	}

	@Override
	public void onValueSet(String section) {
		if (owner.listView.getCount() > 0) {
			// The section must be non-empty for charAt(0); a result of -1 leaves the list where it
			// is.
			int position = owner.adapter
					.getPositionForSection(section.charAt(0));
			if (position != -1) {
				owner.listView.setSelection(position);
			}
		}
	}

}
