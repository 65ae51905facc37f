/*
 * Retries a load from the empty screen unless emptyState is 1, which is set when the first page
 * came back empty. Both loaders get an empty date and type, and any pageIndex other than 0 or 1
 * goes to loadUsers.
 */
package com.cydenix.ui;

import android.view.View;

class PerformanceActivityRefreshListener implements View.OnClickListener {
	final PerformanceActivity activity;

	PerformanceActivityRefreshListener(PerformanceActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.emptyState != 1) {
			if (activity.pageIndex == 0) {
				activity.loadList();
			} else if (activity.pageIndex == 1) {
				activity.loadOrders("", "");
			} else {
				activity.loadUsers("", "");
			}
			activity.noDataLayout.setVisibility(View.GONE);
			activity.listView.setVisibility(View.VISIBLE);
		}

	}
}
