/*
 * Click handler that leaves the notice screen through the activity's finishWithResult method.
 */
package com.gallemex;

import android.view.View;

class NoticeRefreshClickListener implements View.OnClickListener {
	final NoticeDetail_Jpush activity;
	NoticeRefreshClickListener(NoticeDetail_Jpush activity){
		this.activity=activity;
	}
	@Override
	public void onClick(View view) {
		activity.finishWithResult();
	}

}
