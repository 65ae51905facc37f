package com.gallemex;

import android.view.View;

class ConditionalActionClickListener implements View.OnClickListener {
	final MainReimburseDetail_Jpush activity;
	ConditionalActionClickListener(MainReimburseDetail_Jpush activity){
		this.activity=activity;
	}
	@Override
	public void onClick(View view) {
		// An operateFlag of 0 makes this click do nothing.
		if (activity.operateFlag!=0) {
			activity.submitAction();
		}
	}

}
