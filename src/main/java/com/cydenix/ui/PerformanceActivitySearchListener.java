/*
 * Starts a search with the trimmed text stored in subName, resetting paging and switching to
 * search mode 1.
 */
package com.cydenix.ui;

import android.view.View;

class PerformanceActivitySearchListener implements View.OnClickListener {
	final PerformanceActivity activity;

	PerformanceActivitySearchListener(PerformanceActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.subName = activity.searchEdit.getText().toString().trim();
		// The label is read before setSearchMode runs, so the test below sees the label as it was
		// at the click.
		String buttonType = activity.searchButton.getText().toString();
		activity.currentPage = 1;
		activity.dataArray = null;
		activity.setSearchMode(1);
		// Only the 搜索 label triggers a load, for the selected month; 我的绩效 reloads its own scores.
		if (buttonType.equals("搜索")) {
			activity.emptyState = 0;
			activity.noDataLayout.setVisibility(View.GONE);
			activity.listView.setVisibility(View.VISIBLE);
			if (activity.pageIndex == 0) {
				activity.loadList();
			} else {
				activity.loadOrders(activity.date, "");
			}
		}
	}
}
