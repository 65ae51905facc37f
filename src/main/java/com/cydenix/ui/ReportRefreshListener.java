/*
 * Pages ImptReport's list from XListView gestures. Refresh drops reportArray and the adapter,
 * resets currentPage to 0 and re-enables load-more before reloading. Load-more advances
 * currentPage, hides the menu and reloads.
 */
package com.cydenix.ui;

import com.widget.XListView.XListViewListener;

class ReportRefreshListener implements XListViewListener {
	final ImptReport owner;
	ReportRefreshListener(ImptReport _owner){
		owner = _owner;
	}
	@Override
	public void onRefresh() {
		owner.reportArray = null;
		owner.reportList.setAdapter(null);
		owner.currentPage = 0;
		owner.reportList.setPullLoadEnable(true);
		owner.createMenuView();
		owner.stopLoading(owner.reportList);
	}
	
	@Override
	public void onLoadMore() {
		owner.currentPage +=1;
		owner.hideMenu();
		owner.createMenuView();
		owner.stopLoading(owner.reportList);
	}
}
