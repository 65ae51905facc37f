package com.cydenix.ui;

import com.widget.XListView.XListViewListener;

/**
 * Drives paging for the document list. Pull-to-refresh resets to page one with no data, and
 * load-more advances the page. Both call loadDocuments and then stop the list's loading indicator.
 */
class OfficialDocumentListListener implements XListViewListener {
	
	OfficialDocumentListListener(final OfficialDocumentActivity parent) {
		this.activity = parent;
	}
	
	@Override
	public void onRefresh() {
		this.activity.loadState = 0;
		this.activity.pageNumber = 1;
		this.activity.pageOffset = 0;
		
		this.activity.dataArray = null;
		this.activity.listView.setAdapter(null);
		this.activity.listView.setPullLoadEnable(true);
		this.activity.loadDocuments();
		
		// stopLoading runs as soon as loadDocuments returns.
		this.activity.stopLoading(this.activity.listView);
	}
	
	@Override
	public void onLoadMore() {
		++this.activity.pageNumber;
		// The offset is the index of the last loaded row, so 20 loaded rows give 19. dataArray
		// must be non-null here, and a refresh sets it to null until new data arrives.
		this.activity.pageOffset = this.activity.dataArray.length() - 1;
		this.activity.listView.setPullLoadEnable(true);
		this.activity.loadDocuments();

		this.activity.stopLoading(this.activity.listView);
	}
	
	final OfficialDocumentActivity activity;
}
