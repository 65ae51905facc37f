/*
 * Click listener that only closes UpdateAPKCallBackActivity, leaving the download and its service
 * untouched.
 */
package com.renvalin;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
	final UpdateAPKCallBackActivity activity;

	CloseClickListener(
		UpdateAPKCallBackActivity activity ) {
		this.activity = activity;
	}

	@Override
	public void onClick( View view ) {
		this.activity.finish();
	}
}
