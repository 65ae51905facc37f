/*
 * Reads the trimmed keyword into searchWord and switches to search mode 1. It reloads the notices
 * from page 1 only when the button showed the search label.
 */
package com.cydenix.ui;

import android.view.View;

/**
 * 按关键字搜索公告
 */
class PublicNoticeSearchClickListener implements View.OnClickListener {

    private final PublicNoticeActivity activity;

    PublicNoticeSearchClickListener(PublicNoticeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.searchWord = activity.searchEdit.getText().toString().trim();
        // The label is read before switchSearchMode(1) runs, so the reload decision uses the text
        // shown when the button was tapped.
        String modeTxt = activity.searchButton.getText().toString();
        activity.switchSearchMode(1);
        if(modeTxt.equals("搜索")){
            activity.pageStatus = 0;
            activity.pageNumber = 1;
            activity.offset = 0;
            activity.cachedNotices = null;
            activity.noticeListView.setAdapter(null);
            activity.noticeListView.setPullLoadEnable(true);
            activity.loadNotices();
        }
    }
}
