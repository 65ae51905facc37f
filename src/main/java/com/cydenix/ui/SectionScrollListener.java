/*
 * Jumps the company list in the same way: the value's first character is looked up through
 * companyAdapter, and only a result other than -1 moves the selection.
 */
package com.cydenix.ui;

import com.component.OnStringValueListener;

class SectionScrollListener implements OnStringValueListener {
	final StandardActivity activity;
	
	SectionScrollListener(StandardActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onValueSet(String value) {
		if (activity.companyListView.getCount() > 0) {
			int selection = activity.companyAdapter.getPositionForSection(value.charAt(0));
			if (selection != -1) {
				activity.companyListView.setSelection(selection);
			}
		}
	}
	
}
