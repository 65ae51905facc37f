/*
 * Receives a section letter from an index control and scrolls the Show_Person list to that
 * section. This happens only when the list has rows and the adapter finds the section, meaning it
 * does not return -1.
 */
package com.cydenix.ui;

import com.component.OnStringValueListener;

 class SectionSelectListener2 implements OnStringValueListener{
	final Show_Person person;
	SectionSelectListener2(Show_Person person){
		this.person=person;
	}

	@Override
	public void onValueSet(String word) {
		if(person.listView.getCount()>0){
		int position=person.personAdapter.getPositionForSection(word.charAt(0));
		if(position!=-1){
		  person.listView.setSelection(position);
		}
		}
	}
}
