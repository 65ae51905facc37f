/*
 * Drives paging for the News_Center list. A refresh goes back to page 1, clears reports and the
 * adapter and reloads. Load-more advances currentPage by one and loads the next page. Both disable
 * pull-loading before calling loadReports and stopLoading.
 */
package com.cydenix.ui;

import com.widget.XListView.XListViewListener;

class NewsCenterListPullListener implements XListViewListener {
	final News_Center owner;
	NewsCenterListPullListener(News_Center owner) {
		this.owner = owner;
	}
	@Override
	public void onRefresh() {
		owner.currentPage = 1;
		owner.reports = null;
		owner.listView.setAdapter(null);
		owner.listView.setPullLoadEnable(false);
		owner.loadReports();
		owner.stopLoading(owner.listView);
	}
	@Override
	public void onLoadMore() {
		owner.currentPage++;
		owner.listView.setPullLoadEnable(false);
		owner.loadReports();
		owner.stopLoading(owner.listView);
	}
}
