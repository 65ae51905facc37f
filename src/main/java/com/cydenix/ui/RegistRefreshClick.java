/*
 * Click handler that hides the soft keyboard tied to getCodeButton and then calls the activity's
 * checkAndVerify.
 */
package com.cydenix.ui;

import android.view.View;

class RegistRefreshClick implements View.OnClickListener {
	final Regist activity;
	
	RegistRefreshClick(Regist activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.hideSoftInput(activity.getCodeButton);
		activity.checkAndVerify();
	}
}
