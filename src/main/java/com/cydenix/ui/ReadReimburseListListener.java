/*
 * Handles pull gestures on the read list. Refresh clears dataArray and restarts at page one with
 * offset 0; load-more asks for the next page.
 */
package com.cydenix.ui;

import com.widget.XListView.XListViewListener;

/**
 * MyReadReimburse - XListView监听器
 *
 * 功能说明：
 * - 下拉刷新：重置数据，重新加载
 * - 上拉加载：加载更多数据
 */
class ReadReimburseListListener implements XListViewListener {
    final MyReadReimburse activity;

    ReadReimburseListListener(MyReadReimburse activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        // 刷新数据
        activity.dataOffset = 0;
        activity.pageNumber = 1;
        activity.dataArray = null;
        activity.listView.setPullLoadEnable(true);

        activity.loadData();
        activity.stopLoading(activity.listView);
    }

    @Override
    public void onLoadMore() {
        // dataOffset keeps the row count minus one, the position the data listener scrolls to
        // after merging; for example, 21 rows give 20.
        activity.dataOffset = activity.listView.getCount() - 1;
        activity.pageNumber += 1;
        activity.listView.setPullLoadEnable(true);

        activity.loadData();
        activity.stopLoading(activity.listView);
    }
}
