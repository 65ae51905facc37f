/*
 * Handles the "所有" (all) item in the document filter menu. It closes the menu, sets the filter to
 * all, clears the list and paging state, and reloads from the first page.
 */
package com.cydenix.ui;

import android.view.View;

class FilterAllClickListener implements View.OnClickListener {
	
	FilterAllClickListener(final OfficialDocumentActivity parent) {
		this.activity = parent;
	}

	@Override
	public void onClick(View v) {
		this.activity.mainPopup.dismiss();
		this.activity.mainTitleView.setText("所有");
		// conditionType 3 is the value this menu item assigns for the all filter.
		this.activity.conditionType = 3;
		this.activity.loadState = 0;
		this.activity.pageNumber = 1;
		this.activity.pageOffset = 0;
		
		// The data and adapter are cleared before loading so page one replaces the old rows rather
		// than adding to them.
		this.activity.dataArray = null;
		this.activity.listView.setAdapter(null);
		this.activity.listView.setPullLoadEnable(true);
		this.activity.loadDocuments();
	}
	final OfficialDocumentActivity activity;
}
