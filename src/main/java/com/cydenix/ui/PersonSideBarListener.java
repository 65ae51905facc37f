/*
 * Scrolls the person list to the section for the first character of the side-bar value, only when
 * the list has rows and the adapter finds that section (result not -1).
 */
package com.cydenix.ui;

import com.component.OnStringValueListener;

class PersonSideBarListener implements OnStringValueListener {
	final LL_Person owner;
	PersonSideBarListener(LL_Person owner){
		this.owner=owner;
	}
	@Override
	public void onValueSet(String value) {
		if(owner.personListView.getCount()>0){
			char section=value.charAt(0);
			int position=owner.personAdapter.getPositionForSection(section);
			if(position!=-1){
				owner.personListView.setSelection(position);
			}
		}
	}
}
