/*
 * Pull-to-refresh and load-more callbacks for the reimbursement list. Both set the paging state
 * first, then call requestReimburseList.
 */
package com.cydenix.ui;

import com.widget.XListView.XListViewListener;

class ReimburseLoadListener implements XListViewListener {
    final AllReimburse reimburseActivity;

    ReimburseLoadListener(AllReimburse activity) {
        reimburseActivity = activity;
    }

    @Override
    public void onRefresh() {
        // A refresh restarts at page 1 with no kept rows. itemCount 0 makes the response listener
        // select the first row.
        this.reimburseActivity.itemCount = 0;
        this.reimburseActivity.pageNumber = 1;
        this.reimburseActivity.dataArray = null;
        this.reimburseActivity.listView.setPullLoadEnable(true);
        this.reimburseActivity.requestReimburseList();
        this.reimburseActivity.stopLoading(this.reimburseActivity.listView);
    }

    @Override
    public void onLoadMore() {
        // Load-more keeps the list's count less one as itemCount. The response listener selects
        // that position after merging, so 11 rows gives selection 10.
        this.reimburseActivity.itemCount = this.reimburseActivity.listView.getCount() - 1;
        this.reimburseActivity.pageNumber++;
        this.reimburseActivity.listView.setPullLoadEnable(true);
        this.reimburseActivity.requestReimburseList();
        this.reimburseActivity.stopLoading(this.reimburseActivity.listView);
    }
}
