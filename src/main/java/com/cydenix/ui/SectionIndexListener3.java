/*
 * Scrolls personListView to the first entry of the section named by the first character of the
 * value. It does so only when the list has rows and the adapter returns a position other than -1.
 */
package com.cydenix.ui;

import com.component.OnStringValueListener;

class SectionIndexListener3 implements OnStringValueListener {

	final ConditionPersonOfProcess owner;
	
	SectionIndexListener3(ConditionPersonOfProcess onwer) {
		owner = onwer;
	}

	@Override
	public void onValueSet(String s) {
		if (owner.personListView.getCount() > 0) {
			// The value must hold at least one character, since charAt(0) throws on an empty
			// string.
			int position = owner.personAdapter.getPositionForSection(s.charAt(0));
	        if (position != -1) {  
	        	owner.personListView.setSelection(position);
	        } 
		}
	}
}
