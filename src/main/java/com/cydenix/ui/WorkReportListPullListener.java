/*
 * Pull callbacks for the work report list. Refresh restarts at page 1 with reportArray cleared,
 * and load-more advances currentPage. Each callback first stores in emptyStateListener the row
 * that the response listener scrolls to after rebinding.
 */
package com.cydenix.ui;

import com.widget.XListView.XListViewListener;

class WorkReportListPullListener implements XListViewListener {

    final LLWorkReport owner;

    WorkReportListPullListener(LLWorkReport owner) {
        this.owner = owner;
    }

    @Override
    public void onRefresh() {
        // 拉动刷新
        owner.emptyStateListener = 0;
        owner.currentPage = 1;
        owner.reportArray = null;

        owner.reportListView.setPullLoadEnable(true);
        owner.loadReports();
        owner.stopLoading(owner.reportListView);
    }

    @Override
    public void onLoadMore() {
        // With 12 rows counted, row 11 is saved, so the merged list lands back where load-more
        // began.
        owner.emptyStateListener = (owner.reportListView.getCount()-1);
        owner.currentPage++;

        owner.reportListView.setPullLoadEnable(true);
        owner.loadReports();
        owner.stopLoading(owner.reportListView);
    }

}
