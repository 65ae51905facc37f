/*
 * Click handler that loads list type 1 through loadStandsByType with an empty second argument.
 */
package com.cydenix.ui;

import android.view.View;

class FirstModeClickListener implements View.OnClickListener {
	final StandardActivity activity;
	
	FirstModeClickListener(StandardActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.loadStandsByType(1, "");
	}
	
}
