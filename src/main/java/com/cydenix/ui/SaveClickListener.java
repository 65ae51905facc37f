/*
 * Calls activity.finishWithResult() directly, without the sendState update that
 * SaveResponseListener makes first.
 */
package com.cydenix.ui;

import android.view.View;

class SaveClickListener implements View.OnClickListener {

	SingleApprovedActivity activity;

	SaveClickListener(SingleApprovedActivity activity) {
		this.activity = activity;
	}

	/**
	 * onClick - 点击后调用finishWithResult()
	 */
	@Override
	public void onClick(View v) {
		activity.finishWithResult();
	}

}
