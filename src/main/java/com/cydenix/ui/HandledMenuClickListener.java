/*
 * Switches the list to handled documents (conditionType 0). It closes the menu, resets paging to
 * page 1 with no data and pull-load enabled, then loads afresh.
 */
package com.cydenix.ui;

import android.view.View;

class HandledMenuClickListener implements View.OnClickListener{
	private final OfficialDocumentActivity activity;
	
	HandledMenuClickListener(OfficialDocumentActivity activity_){
		activity=activity_;
	}
	@Override
	public void onClick(View v) {
		activity.mainPopup.dismiss();
		activity.mainTitleView.setText("我办理的公文");
		activity.conditionType=0;
		activity.loadState=0;
		activity.pageNumber=1;
		activity.pageOffset=0;
		activity.dataArray=null;
		activity.listView.setAdapter(null);
		activity.listView.setPullLoadEnable(true);
		activity.loadDocuments();
	}
}
