/*
 * Click handler that loads list type 2 through loadStandsByType with an empty second argument.
 */
package com.cydenix.ui;

import android.view.View;

class SecondModeClickListener implements View.OnClickListener {
	final StandardActivity activity;
	
	SecondModeClickListener(StandardActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.loadStandsByType(2, "");
	}
	
}
