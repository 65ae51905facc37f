/*
 * Stores the trimmed search text and switches to search mode 1. Paging is reset and the list
 * reloaded only when the button read "搜索".
 */
package com.cydenix.ui;

import android.view.View;

class SearchClickListener2 implements View.OnClickListener{
	private final OfficialDocumentActivity activity;
	SearchClickListener2(OfficialDocumentActivity activity_){
		activity=activity_;
	}
	@Override
	public void onClick(View v) {
		activity.searchWord=activity.searchEditText.getText().toString().trim();
		// The label is read before setSearchMode(1) runs, so the check sees the text from before
		// the switch.
		String s=activity.searchButton.getText().toString();
		activity.setSearchMode(1);
		if(s.equals("搜索")){
			activity.loadState=0;
			activity.pageNumber=1;
			activity.pageOffset=0;
			activity.dataArray=null;
			activity.listView.setAdapter(null);
			activity.listView.setPullLoadEnable(true);
			activity.loadDocuments();
		}
	}
}
