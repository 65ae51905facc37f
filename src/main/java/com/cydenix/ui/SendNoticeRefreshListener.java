/*
 * Calls sendAndFinish on the editing screen when clicked, with no validation first.
 */
package com.cydenix.ui;

import android.view.View;

class SendNoticeRefreshListener implements View.OnClickListener {
	private final SendNoticeModify activity;

	SendNoticeRefreshListener(SendNoticeModify activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {

		activity.sendAndFinish();

	}
}
