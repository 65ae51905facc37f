/*
 * Refresh returns to the starting level by resetting rootParentId to parentId and page to 1 and
 * loading with an empty second id; load-more reloads under the current rootParentId.
 */
package com.cydenix.ui;

import com.widget.XListView.XListViewListener;

class ImportControlDetailPullListener implements XListViewListener {

	final ChooseImportControlDetail owner;

	ImportControlDetailPullListener(ChooseImportControlDetail owner) {
		this.owner = owner;
	}

	@Override
	public void onRefresh() {
		// Both gestures turn load-more off first.
		owner.listView.setPullLoadEnable(false);
		owner.rootParentId = owner.parentId;
		owner.page = 1;
		owner.loadChildren(owner.currentParentId, "");
		owner.stopLoading(owner.listView);
	}

	@Override
	public void onLoadMore() {
		owner.listView.setPullLoadEnable(false);
		owner.loadChildren(owner.currentParentId, owner.rootParentId);
		owner.stopLoading(owner.listView);
	}

}
