/*
 * Jumps the person list to the section of an index letter. Only value's first character is used,
 * so value must be non-empty.
 */
package com.cydenix.ui;

import com.component.OnStringValueListener;

class SectionScrollListener2 implements OnStringValueListener{

	final ChooseByRunPerson owner;
	SectionScrollListener2(ChooseByRunPerson owner){
		this.owner=owner;
	}
	
	@Override
	public void onValueSet(String value) {
		if(owner.personList.getCount()>0){
			int jumpPos = owner.personAdapter.getPositionForSection(value.charAt(0));
			// getPositionForSection returns -1 when no row starts with that letter, and then the
			// list stays where it is.
			if(jumpPos!=-1){
				owner.personList.setSelection(jumpPos);
			}
		}
	}

}
