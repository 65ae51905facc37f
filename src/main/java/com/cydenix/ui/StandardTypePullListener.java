/*
 * Pull-to-refresh turns load-more on, reloads the standard types and stops the loading indicator
 * right away; only the refresh gesture loads data.
 */
package com.cydenix.ui;

import com.widget.XListView.XListViewListener;

class StandardTypePullListener implements XListViewListener {

	final ChooseStandardType owner;

	StandardTypePullListener(ChooseStandardType owner) {
		this.owner = owner;
	}

	@Override
	public void onRefresh() {
		owner.listView.setPullLoadEnable(true);
		owner.loadStandardTypes();
		owner.stopLoading(owner.listView);
	}

	@Override
	public void onLoadMore() {

	}

}
