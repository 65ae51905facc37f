/*
 * Retries loading the process list from the empty view. Unless noDataFlag is 1, it shows the list,
 * hides the empty view and loads the current classification again.
 */
package com.cydenix.ui;

import android.view.View;

class ProcessRefreshClickListener implements View.OnClickListener {
	private final SendProcess activity;

	ProcessRefreshClickListener(SendProcess activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.noDataFlag != 1) {
			activity.xListView.setVisibility(View.VISIBLE);
			activity.noDataView.setVisibility(View.GONE);
			activity.loadProcesses(activity.classifyName);
		}
	}
}
