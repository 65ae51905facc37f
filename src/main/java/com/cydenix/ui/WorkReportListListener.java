/*
 * Handles pull-to-refresh and load-more for the AllWorkReport list. Both set the paging state
 * first and then request a page.
 */
package com.cydenix.ui;

import com.widget.XListView.XListViewListener;

class WorkReportListListener implements XListViewListener {
    final AllWorkReport owner;

    WorkReportListListener(AllWorkReport owner) {
        this.owner = owner;
    }

    @Override
    public void onRefresh() {
        // Clearing dataArray and loadedPages makes the response build a fresh list and scroll to
        // row 0.
        owner.loadedPages = 0;
        owner.currentPage = 1;
        owner.dataArray = null;

        owner.listView.setPullLoadEnable(true);
        owner.requestWorkReportList();
        owner.stopLoading(owner.listView);
    }

    @Override
    public void onLoadMore() {
        // loadedPages becomes the row to scroll back to after the merge. For example, 21 rows give
        // selection 20.
        owner.loadedPages = owner.listView.getCount() - 1;
        owner.currentPage++;

        owner.listView.setPullLoadEnable(true);
        owner.requestWorkReportList();
        owner.stopLoading(owner.listView);
    }
}
