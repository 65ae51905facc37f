/*
 * Drives paging for the report list. A refresh resets the page to 1, the scroll offset to 0 and
 * the stored reports. Load more advances the page and sets the offset to the row count minus 1.
 * Both then request reports and call stopLoading.
 */
package com.cydenix.ui;

import com.widget.XListView.XListViewListener;

class MyWorkReportRefreshListener implements XListViewListener {
	final MyWorkReport owner;

	MyWorkReportRefreshListener(MyWorkReport owner) {
		this.owner = owner;
	}

	@Override
	public void onRefresh() {
		this.owner.totalCount = 0;
		this.owner.page = 1;
		this.owner.reportArray = null;
		this.owner.listView.setPullLoadEnable(true);
		this.owner.requestWorkReports();
		this.owner.stopLoading(this.owner.listView);
	}

	@Override
	public void onLoadMore() {
		this.owner.totalCount = this.owner.listView.getCount() - 1;
		this.owner.page = this.owner.page + 1;
		this.owner.listView.setPullLoadEnable(true);
		this.owner.requestWorkReports();
		this.owner.stopLoading(this.owner.listView);
	}
}
