/*
 * Pull listener for the draft list. A refresh clears drafts, re-enables pull-load, asks
 * Draft_Center to reload and then stops the list's loading indicator. Load-more does nothing.
 */
package com.cydenix.ui;

import com.widget.XListView.XListViewListener;

// Referenced classes of package com.ralritor.ui:
//			Draft_Center

class DraftPullListener implements XListViewListener {

	final Draft_Center owner;

	DraftPullListener(Draft_Center draftcenter) {
		super();
		owner = draftcenter;
	}

	public void onLoadMore() {

	}

	public void onRefresh() {
		owner.drafts = null;
		owner.listView.setPullLoadEnable(true);
		owner.loadDrafts();
		owner.stopLoading(owner.listView);
	}
}
