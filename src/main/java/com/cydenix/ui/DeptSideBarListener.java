/*
 * Scrolls the department list to the section for the side bar's value, using the first character
 * with the adapter's getPositionForSection.
 */
package com.cydenix.ui;

import com.component.OnStringValueListener;

class DeptSideBarListener implements OnStringValueListener {
	final Mycenter_ChooseDept owner;
	DeptSideBarListener(Mycenter_ChooseDept owner) {
		this.owner = owner;
	}
	@Override
	public void onValueSet(String s) {
		// The lookup is skipped while the list is empty; -1 means no matching section, so the
		// selection is left unchanged.
		if (owner.listView.getCount() > 0) {
	        int position = owner.adapter.getPositionForSection(s.charAt(0));
	        if (position != -1) {
	        	owner.listView.setSelection(position);
	        }
		}
	}
}
