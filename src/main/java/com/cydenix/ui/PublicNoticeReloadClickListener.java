/*
 * Restarts the notice list from page 1 when tapped, unless pageStatus is 1.
 */
package com.cydenix.ui;

import android.view.View;

/**
 * 点击重新加载公告列表
 */
class PublicNoticeReloadClickListener implements View.OnClickListener {

    private final PublicNoticeActivity activity ;
    PublicNoticeReloadClickListener(PublicNoticeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        //检查是否需要重新加载数据
       if(activity.pageStatus != 1){
           // The response listener sets pageStatus to 1 when a reply has no notices, so a tap
           // after an empty reply does nothing.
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
