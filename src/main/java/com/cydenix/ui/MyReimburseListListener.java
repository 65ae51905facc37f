/*
 * Drives paging of the list. Pull-down refresh restarts from page one with no rows kept, and
 * pull-up load-more requests the next page while remembering where to scroll back.
 */
package com.cydenix.ui;

import com.widget.XListView.XListViewListener;

/**
 * MyReimburse - XListView监听器
 *
 * 功能说明：
 * - 下拉刷新：重置数据，重新加载
 * - 上拉加载：加载更多数据
 */
class MyReimburseListListener implements XListViewListener {
    final MyReimburse activity;

    MyReimburseListListener(MyReimburse activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        // 刷新数据
        activity.loadState = 0;
        activity.pageNumber = 1;
        activity.reimburseArray = null;
        activity.reimburseList.setPullLoadEnable(true);

        activity.requestReimburseList();
        activity.stopLoading(activity.reimburseList);
    }

    @Override
    public void onLoadMore() {
        // loadState is the current row count minus one; the data listener scrolls there after
        // merging the new page, so 11 rows give position 10.
        activity.loadState = activity.reimburseList.getCount() - 1;
        activity.pageNumber += 1;
        activity.reimburseList.setPullLoadEnable(true);

        activity.requestReimburseList();
        activity.stopLoading(activity.reimburseList);
    }
}
