/*
 * Jumps the normal list to the first row of the section named by the value's first character; an
 * empty list or an adapter result of -1 leaves the selection unchanged.
 */
package com.cydenix.ui;

import com.component.OnStringValueListener;

class SecondSectionScrollListener implements OnStringValueListener {
	final StandardActivity activity;
	
	SecondSectionScrollListener(StandardActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onValueSet(String value) {
		if (activity.normalListView.getCount() > 0) {
			int selection = activity.normalAdapter.getPositionForSection(value.charAt(0));
			if (selection != -1) {
				activity.normalListView.setSelection(selection);
			}
		}
	}
	
}
