package com.cydenix.ui;

import android.view.View;

/**
 * 切换搜索模式(-1)
 */
class PublicNoticeTabBackClickListener implements View.OnClickListener {


    private final PublicNoticeActivity activity;



    PublicNoticeTabBackClickListener(PublicNoticeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Passes -1 to switchSearchMode. The tab click passes 0.
        activity.switchSearchMode(-1);
    }
}
