/*
 * Drops the search keyword and switches the document list back to search mode 0. No reload is
 * started here.
 */
package com.cydenix.ui;

import android.view.View;

class ClearKeywordClickListener implements View.OnClickListener{
	private final OfficialDocumentActivity activity;
	ClearKeywordClickListener(OfficialDocumentActivity activity_){
		activity=activity_;
	}
	@Override
	public void onClick(View v) {
		activity.searchWord="";
		activity.setSearchMode(0);
	}
}
