package com.gallemex;

import android.view.View;

class ShowPanelClickListener implements View.OnClickListener {
	final MainReimburseDetail_Jpush activity;
	ShowPanelClickListener(MainReimburseDetail_Jpush activity){
		this.activity=activity;
	}
	@Override
	public void onClick(View view) {
		// A noDataState of 1 makes this click do nothing. Otherwise loadDetail runs and then the
		// empty-state layout is hidden.
		if (activity.loadState != 1) {
		    activity.loadDetail();
			activity.noDataLayout.setVisibility(View.GONE);
		}
	}

}
