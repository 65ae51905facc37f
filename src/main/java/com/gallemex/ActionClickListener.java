/*
 * Forwards any click on the view it is attached to into the detail activity's returnResult call.
 */
package com.gallemex;

import android.view.View;

class ActionClickListener implements View.OnClickListener {
	final MainReimburseDetail_Jpush activity;
	ActionClickListener(MainReimburseDetail_Jpush activity){
		this.activity=activity;
	}
	@Override
	public void onClick(View view) {
		activity.returnResult();
	}

}
