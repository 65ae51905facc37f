/*
 * Reloads the document list from page 1, clearing data and the adapter. If loadState is 1, the
 * value set after an empty page, the tap does nothing.
 */
package com.cydenix.ui;

import android.view.View;

class RefreshClickListener2 implements View.OnClickListener{
	private final OfficialDocumentActivity activity;
	
	RefreshClickListener2(OfficialDocumentActivity activity_){
		activity=activity_;
	}
	@Override
	public void onClick(View v) {
		if(activity.loadState!=1){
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
