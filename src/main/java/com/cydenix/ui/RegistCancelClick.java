/*
 * Click handler that closes the Regist activity with finish and makes no other checks.
 */
package com.cydenix.ui;

import android.view.View;

class RegistCancelClick implements View.OnClickListener {
	final Regist activity;
	
	RegistCancelClick(Regist activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
