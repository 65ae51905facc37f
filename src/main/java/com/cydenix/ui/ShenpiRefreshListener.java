/*
 * Handles pull gestures for ImptShenpi's reportList. Refresh drops the rows and the adapter and
 * restarts at currentPage 0, while load-more advances currentPage and hides the menu before
 * loading.
 */
package com.cydenix.ui;

import com.widget.XListView.XListViewListener;

//------------------下拉刷新事件-------------------- 
class ShenpiRefreshListener implements XListViewListener {

 @Override
 public void onRefresh() {
	  shenpi.shenpiArray=null;
	  shenpi.reportList.setAdapter(null);
	   shenpi.currentPage = 0;
	   shenpi.reportList.setPullLoadEnable(true);
	   shenpi.loadData();
	   shenpi.stopLoading(shenpi.reportList);
}

@Override
public void onLoadMore() {
	// For example, after page 0 the next pull requests page 1, a page that ShenpiDataListener
	// handles separately when it comes back empty.
	shenpi.currentPage++;
	shenpi.hideMenu();
	   shenpi.loadData();
	   shenpi.stopLoading(shenpi.reportList);
  
}

final ImptShenpi shenpi;
ShenpiRefreshListener(ImptShenpi shenpi) {
	this.shenpi=shenpi;
}
}
