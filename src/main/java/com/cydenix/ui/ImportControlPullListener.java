/*
 * Both gestures turn load-more on and reload the top-level types; stopLoading runs as soon as
 * loadTopTypes returns rather than when the reply arrives.
 */
package com.cydenix.ui;

import com.widget.XListView.XListViewListener;

class ImportControlPullListener implements XListViewListener {

	final ChooseImportControl owner;

	ImportControlPullListener(ChooseImportControl owner) {
		this.owner = owner;
	}

	@Override
	public void onRefresh() {
		owner.listView.setPullLoadEnable(true);
		owner.loadTopTypes();
		owner.stopLoading(owner.listView);
	}

	@Override
	public void onLoadMore() {
		owner.listView.setPullLoadEnable(true);
		owner.loadTopTypes();
		owner.stopLoading(owner.listView);
	}

}
