/*
 * Switches the list to submitted documents (conditionType 1). It resets paging, data, adapter and
 * pull-load as the handled-documents menu does, then loads page 1.
 */
package com.cydenix.ui;

import android.view.View;

class SubmittedMenuClickListener implements View.OnClickListener{
	private final OfficialDocumentActivity activity;
	
	SubmittedMenuClickListener(OfficialDocumentActivity activity_){
		activity=activity_;
	}
	@Override
	public void onClick(View v) {
		activity.mainPopup.dismiss();
		activity.mainTitleView.setText("我提交的公文");
		activity.conditionType=1;
		activity.loadState=0;
		activity.pageNumber=1;
		activity.pageOffset=0;
		activity.dataArray=null;
		activity.listView.setAdapter(null);
		activity.listView.setPullLoadEnable(true);
		activity.loadDocuments();
	}
}
