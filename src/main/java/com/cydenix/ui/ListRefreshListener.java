/*
 * Drives paging of the ChartReimburse list. A refresh resets to page 1 and clears the data, and a
 * load-more advances one page. Both move baseDate back from today by a unit that depends on
 * dateLevel, then call requestReimburseData.
 */
package com.cydenix.ui;

import com.util.DateUtils;
import com.widget.XListView.XListViewListener;

class ListRefreshListener implements XListViewListener {
	final ChartReimburse activity;

	ListRefreshListener(ChartReimburse activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh() {
		String today = DateUtils
				.formatNow("yyyy-MM-dd");
		this.activity.pageIndex = 1;
		this.activity.selectionIndex = 0;
		// Start goes 2 units back from today in the period's format. Other dateLevel values leave
		// baseDate unchanged.
		if (this.activity.dateLevel == 1) {
			this.activity.baseDate = DateUtils.addYears(
					today, -2, "yyyy");
		} else if (this.activity.dateLevel == 2) {
			this.activity.baseDate = DateUtils.addMonths(
					today, -2, "yyyy-MM");
		} else if (this.activity.dateLevel == 3) {
			this.activity.baseDate = DateUtils.addDays(
					today, -2, "yyyy-MM-dd");
		}

		// Clearing listData makes the next reply start a new list instead of being merged onto the
		// old rows.
		this.activity.listData = null;
		this.activity.unchartList.setAdapter(null);
		this.activity.unchartList.setPullLoadEnable(true);
		this.activity.requestReimburseData();
		this.activity.stopLoading(this.activity.unchartList);
	}

	@Override
	public void onLoadMore() {
		String today = DateUtils
				.formatNow("yyyy-MM-dd");

		// Keeps the position of the last row so the response listener can restore it after
		// rebuilding the adapter.
		this.activity.selectionIndex = (this.activity.unchartList.getCount() - 1);
		// The offset is -3 × page + 1: page 2 gives -5 and page 3 gives -8, while page 1 would
		// give -2, matching onRefresh.
		this.activity.pageIndex += 1;
		if (this.activity.dateLevel == 1) {
			this.activity.baseDate = DateUtils.addYears(today,
					-3 * this.activity.pageIndex + 1, "yyyy");
		} else if (this.activity.dateLevel == 2) {
			this.activity.baseDate = DateUtils.addMonths(today,
					-3 * this.activity.pageIndex + 1, "yyyy-MM");
		} else if (this.activity.dateLevel == 3) {
			this.activity.baseDate = DateUtils.addDays(today,
					-3 * this.activity.pageIndex + 1, "yyyy-MM-dd");
		}
		this.activity.unchartList.setPullLoadEnable(true);
		this.activity.requestReimburseData();
		this.activity.stopLoading(this.activity.unchartList);
	}

}
