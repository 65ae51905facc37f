/*
 * Handles the list's pull gestures by setting paging state on the document before calling
 * loadReimburseList. Pull-down restarts at page 1 with no rows. Pull-up moves to the next page and
 * records where the old rows ended.
 */
package com.cydenix.ui;

//下拉刷新与上拉加载更多
class DealPullRefreshListener implements com.widget.XListView.XListViewListener {
	final MyDealDocument document;
	
	DealPullRefreshListener(MyDealDocument document) {
		this.document = document;
	}
	
	@Override
	public void onRefresh() {
		document.beginPosition = 0;
		document.pageNumber = 1;
		document.listData = null;
		document.listView.setPullLoadEnable(true);
		document.loadReimburseList();
		
		// stopLoading runs right after loadReimburseList returns, not from the response listener.
		document.stopLoading(document.listView);
	}
	
	@Override
	public void onLoadMore() {
		document.beginPosition = document.listView.getCount() - 1;
		document.pageNumber += 1;
		document.listView.setPullLoadEnable(true);
		document.loadReimburseList();
		
		document.stopLoading(document.listView);
	}
}
