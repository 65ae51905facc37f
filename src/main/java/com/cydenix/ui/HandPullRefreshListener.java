/*
 * Handles the list's pull gestures by setting paging state on the document before calling
 * loadData. Pull-down restarts at page 1 with no rows. Pull-up moves to the next page and records
 * where the old rows ended.
 */
package com.cydenix.ui;

//下拉刷新与上拉加载更多
class HandPullRefreshListener implements com.widget.XListView.XListViewListener {
	final MyHandDocument document;
	
	HandPullRefreshListener(MyHandDocument document) {
		this.document = document;
	}
	
	@Override
	public void onRefresh() {
		document.dataOffset = 0;
		document.pageNumber = 1;
		document.dataArray = null;
		document.listView.setPullLoadEnable(true);
		document.loadData();
		
		// stopLoading runs right after loadData returns, not from the response listener.
		document.stopLoading(document.listView);
	}
	
	@Override
	public void onLoadMore() {
		document.dataOffset = document.listView.getCount() - 1;
		document.pageNumber += 1;
		document.listView.setPullLoadEnable(true);
		document.loadData();
		
		document.stopLoading(document.listView);
	}
}
