/*
 * Closes the Change_Password screen by finishing its activity when the bound view is clicked.
 */
package com.cydenix.ui;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
	final Change_Password activity;

	CloseClickListener(Change_Password activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		this.activity.finish();
	}

}
