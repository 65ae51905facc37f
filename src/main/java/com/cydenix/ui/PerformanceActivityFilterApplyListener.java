/*
 * Applies the order popup's filter: resets paging and the list, dismisses the popup, then reloads
 * for activity.date with orderType. sortA, set by the first and second filter listeners, picks
 * loadOrders for 0 and loadUsers for any other value; orderType is "0" or "1" from the mode
 * listeners.
 */
package com.cydenix.ui;

import android.view.View;

class PerformanceActivityFilterApplyListener implements View.OnClickListener {
	final PerformanceActivity activity;

	PerformanceActivityFilterApplyListener(PerformanceActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.currentPage = 1;
		activity.dataArray = null;
		activity.listView.setAdapter(null);
		activity.listView.setPullLoadEnable(true);
		activity.orderPopup.dismiss();
		activity.emptyState = 0;
		activity.noDataLayout.setVisibility(View.GONE);
		activity.listView.setVisibility(View.VISIBLE);
		if (activity.sortA == 0) {
			activity.loadOrders(activity.date, activity.orderType);
		} else {
			activity.loadUsers(activity.date, activity.orderType);
		}
	}
}
