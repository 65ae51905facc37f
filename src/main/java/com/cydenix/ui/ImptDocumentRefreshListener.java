/*
 * Handles ImptDocument pull-to-refresh and load-more by adjusting currentPage and calling
 * createMenuView, then stopping the list's loading state.
 */
package com.cydenix.ui;

import com.widget.XListView.XListViewListener;

class ImptDocumentRefreshListener implements XListViewListener {

	final ImptDocument document;

	ImptDocumentRefreshListener(ImptDocument document) {
		this.document = document;
	}

	@Override
	public void onRefresh() {
		// Cleared because the response listener merges each page into documents; without this, a
		// refresh would append to the old rows.
		document. documents = null;
		document. listView.setAdapter(null);

		document. currentPage = 0;
		document. createMenuView();

		document. stopLoading(document. listView);

	}

	@Override
	public void onLoadMore() {
		document. currentPage++;
		document. hideMenu();
		document. createMenuView();

		document. stopLoading(document. listView);

	}

}
