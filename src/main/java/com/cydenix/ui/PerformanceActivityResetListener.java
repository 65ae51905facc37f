/*
 * Switches the activity back to search mode 0 on click; the search listener sets mode 1.
 */
package com.cydenix.ui;

import android.view.View;

class PerformanceActivityResetListener implements View.OnClickListener {
	final PerformanceActivity activity;

	PerformanceActivityResetListener(PerformanceActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.setSearchMode(0);
	}
}
