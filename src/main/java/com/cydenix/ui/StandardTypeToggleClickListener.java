/*
 * Unless noMoreData is 1, reloads the standard types, then shows the list and hides the no-data
 * layout.
 */
package com.cydenix.ui;

import android.view.View;

class StandardTypeToggleClickListener implements View.OnClickListener {

	final ChooseStandardType owner;

	StandardTypeToggleClickListener(ChooseStandardType owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		if (owner.noMoreData != 1) {
			owner.loadStandardTypes();
			owner.listView.setVisibility(View.VISIBLE);
			owner.noDataLayout.setVisibility(View.GONE);
		}
	}

}
