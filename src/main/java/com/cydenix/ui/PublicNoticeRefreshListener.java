/*
 * Drives pull-to-refresh and load-more on the notice list. It resets or advances the activity's
 * paging state before calling loadNotices.
 */
package com.cydenix.ui;

import com.widget.XListView.XListViewListener;

/**
 * 公告列表下拉刷新和上拉加载回调
 */
class PublicNoticeRefreshListener implements XListViewListener {

    private final PublicNoticeActivity activity;
    PublicNoticeRefreshListener(PublicNoticeActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onRefresh() {
        activity.pageStatus = 0;
        activity.pageNumber = 1;
        // Refresh starts over at page 1 with nothing cached, so the response listener builds the
        // list from scratch.
        activity.offset = 0;
        activity.cachedNotices = null;
        activity.noticeListView.setAdapter(null);
        activity.noticeListView.setPullLoadEnable(true);
        activity.loadNotices();
        activity.stopLoading(activity.noticeListView);
    }
    @Override
    public void onLoadMore() {
        activity.pageNumber++;
        // offset becomes the index of the last cached notice, for example 9 after one page of ten;
        // the response listener scrolls to that index after merging.
        activity.offset = activity.cachedNotices == null ? 0 : activity.cachedNotices.length()-1;
        activity.noticeListView.setPullLoadEnable(true);
        activity.loadNotices();
        activity.stopLoading(activity.noticeListView);
    }
}
