/*
 * Drives pull-down refresh and pull-up load-more for the process list, and both load using the
 * current classifyName.
 */
package com.cydenix.ui;

import com.widget.XListView.XListViewListener;

class ProcessListRefreshListener implements XListViewListener {
	private final SendProcess activity;

	ProcessListRefreshListener(SendProcess activity) {
		this.activity = activity;
	}

	// pull-down refresh: reload from the first page
	@Override
	public void onRefresh() {
		// Pull-load is turned back on here, undoing the disable that an empty later page applies.
		activity.processList = null;
		activity.xListView.setAdapter(null);
		activity.xListView.setPullLoadEnable(true);
		activity.pageNo = 1;
		activity.loadProcesses(activity.classifyName);
		// stopLoading runs right after the request is started, not when its reply arrives.
		activity.stopLoading(activity.xListView);
	}

	// pull-up: load the next page
	@Override
	public void onLoadMore() {
		// The page number goes up before the request, for example from 2 to 3.
		activity.pageNo++;
		activity.loadProcesses(activity.classifyName);
		activity.stopLoading(activity.xListView);
	}
}
