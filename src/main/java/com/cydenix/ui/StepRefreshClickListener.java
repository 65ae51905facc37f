/*
 * Hides the empty view and reloads users, unless noDataFlag is 1, which marks a step reply that
 * came back with no entries.
 */
package com.cydenix.ui;

import android.view.View;

class StepRefreshClickListener implements View.OnClickListener {
	private final SendProcessChooseStep activity;

	StepRefreshClickListener(SendProcessChooseStep activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.noDataFlag != 1) {
			activity.noDataView.setVisibility(View.GONE);
			activity.loadUsers();
		}
	}
}
