/*
 * Pull-to-refresh and load-more callbacks for the approval list. Both enable pull loading and call
 * loadData; the response listener then appends each page to loadedItems.
 */
package com.cydenix.ui;

import com.widget.XListView.XListViewListener;

class ApprovedDetailRefreshListener implements XListViewListener {
    final ApprovedDetail owner;

    ApprovedDetailRefreshListener(ApprovedDetail activity) {
        this.owner = activity;
    }

    @Override
    public void onRefresh() {
        // Refresh restarts from page 1 with no loaded rows and clears noMoreFlag, so retry and
        // paging work again.
        owner.noMoreFlag = 0;
        owner.pageNumber = 1;
        owner.loadedItems = null;
        owner.listView.setAdapter(null);
        owner.resultCount = 0;
        owner.listView.setPullLoadEnable(true);
        owner.loadData();
        owner.stopLoading(owner.listView);
    }

    @Override
    public void onLoadMore() {
        owner.pageNumber += 1;
        // resultCount keeps the row count minus one; the response listener selects that position
        // so the list stays where loading began.
        owner.resultCount = owner.listView.getCount() - 1;
        owner.listView.setPullLoadEnable(true);
        owner.loadData();
        owner.stopLoading(owner.listView);
    }
}
