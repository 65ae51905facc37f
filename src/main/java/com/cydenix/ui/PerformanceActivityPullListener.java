/*
 * Handles pull-to-refresh and load-more for every page, choosing loadList, loadOrders or loadUsers
 * by pageIndex.
 */
package com.cydenix.ui;

import com.util.DateUtils;
import com.widget.XListView.XListViewListener;

class PerformanceActivityPullListener implements XListViewListener {
	final PerformanceActivity activity;

	PerformanceActivityPullListener(PerformanceActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh() {

		activity.sortB = 0;
		activity.dataArray = null;
		activity.currentPage = 1;
		activity.listView.setPullLoadEnable(true);
		
		String date=DateUtils.formatNow("yyyy-MM-dd");
		// The month offset is 1 - currentPage, so it is 0 after a refresh because currentPage was
		// just set to 1.
		date=DateUtils.addMonths(date, -activity.currentPage + 1, "yyyy-MM");
		 
		if (activity.pageIndex == 0) {
			activity.loadList();
		} else if (activity.pageIndex == 1) {
			activity.loadOrders(date, "");
		} else if (activity.pageIndex == 2) {
			activity.loadUsers(date, "");
		}
		activity.stopLoading(activity.listView);
	}

	@Override
	public void onLoadMore() {
		// sortB is the last row before loading, e.g. 12 rows give 11; the data listener scrolls
		// back to it with setSelection.
		activity.sortB = activity.listView.getCount() - 1;
		activity.currentPage++;

		 String date=DateUtils.formatNow("yyyy-MM-dd");
		 // After the increment, page 2 gives an offset of -1 and page 3 an offset of -2.
		 date=DateUtils.addMonths(date, -activity.currentPage + 1, "yyyy-MM");
		 activity.listView.setPullLoadEnable(true);
		if (activity.pageIndex == 0) {
			activity.loadList();

		} else if (activity.pageIndex == 1) {
			activity.loadOrders(date, "");

		} else if (activity.pageIndex == 2) {

			activity.loadUsers(date, "");
		}
		
		// stopLoading runs right after the load call returns, not from the data listener.
		activity.stopLoading(activity.listView);
	}
}
