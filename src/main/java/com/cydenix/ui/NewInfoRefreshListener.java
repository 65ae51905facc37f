/*
 * Drives ImptNewInfo paging from XListView gestures. Pull-to-refresh clears the merged messages,
 * the adapter and the page counter before reloading page 0, while load-more advances currentPage
 * and reloads.
 */
package com.cydenix.ui;

import com.widget.XListView.XListViewListener;

class NewInfoRefreshListener implements XListViewListener {
	final ImptNewInfo owner;
	NewInfoRefreshListener(ImptNewInfo _owner){
		owner = _owner;
	}
	@Override
	public void onRefresh() {
		owner.messages = null;
		owner.listView.setAdapter(null);
		owner.currentPage = 0;
		owner.createMenuView();
		owner.stopLoading(owner.listView);
	}
	
	@Override
	public void onLoadMore() {
		owner.currentPage +=1;
		owner.createMenuView();
		owner.stopLoading(owner.listView);
	}
}
