/*
 * Jumps the department list to the first row of the section for the letter picked in an index bar.
 * Nothing happens on an empty list or when the adapter returns -1.
 */
package com.cydenix.ui;

import com.component.OnStringValueListener;

class DeptSectionIndexListener implements OnStringValueListener {
	final ProcessChooseDept deptActivity;

	DeptSectionIndexListener(ProcessChooseDept activity) {
		this.deptActivity = activity;
	}

	@Override
	public void onValueSet(String letter) {
		if(deptActivity.deptListView.getCount() > 0){
			int pos = deptActivity.deptAdapter.getPositionForSection(letter.charAt(0));
			if(pos != -1){
				deptActivity.deptListView.setSelection(pos);
			}
		}
	}

}
