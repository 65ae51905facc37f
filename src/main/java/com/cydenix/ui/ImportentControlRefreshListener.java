/*
 * Drives pull-to-refresh and load-more for ImportentControlActivity by resetting or advancing its
 * paging fields before calling loadList.
 */
package com.cydenix.ui;

import com.widget.XListView.XListViewListener;

class ImportentControlRefreshListener implements XListViewListener {

	final ImportentControlActivity activity;

	ImportentControlRefreshListener(ImportentControlActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh() {
		// Refresh returns to the first page and drops cached rows so the reload starts from an
		// empty list.
		activity.loadState = 0;
		activity.page = 0;
		activity.pageCount=0;
		activity.dataArray=null;
		activity.listView.setAdapter(null); 
		activity.listView.setPullLoadEnable(true);

		activity.loadList();

		activity. stopLoading(activity.listView);
		
	}

	@Override
	public void onLoadMore() {
		activity.page ++;
		// Needs dataArray to be non-null; with 20 loaded rows pageCount becomes 19.
		activity.pageCount=activity.dataArray.length()-1;
		activity.listView.setPullLoadEnable(true);
		activity.loadList();
		activity.stopLoading(activity.listView);
		
	}

}
