package com.gallemex;

import android.view.View;

class ConditionalActionClickListener implements View.OnClickListener {
	final MainReimburseDetail_Jpush activity;
	ConditionalActionClickListener(MainReimburseDetail_Jpush activity){
		this.activity=activity;
	}
	@Override
	public void onClick(View view) {
		// A loadState of 0 makes this click do nothing.
		if (activity.loadState!=0) {
			activity.deleteReceipt();
		}
	}

}
