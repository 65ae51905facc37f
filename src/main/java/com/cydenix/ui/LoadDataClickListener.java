/*
 * Calls activity.openReplyPage() on any click, without checking the clicked view or the activity's
 * state.
 */
package com.cydenix.ui;

import android.view.View;

class LoadDataClickListener implements View.OnClickListener {

	SingleApprovedActivity activity;
	LoadDataClickListener(SingleApprovedActivity activity) {
		this.activity = activity;
	}
	/**
	 * onClick - 点击后调用openReplyPage()打开回复页面
	 */
	@Override
	public void onClick(View v) {
		activity.openReplyPage();
	}

}
