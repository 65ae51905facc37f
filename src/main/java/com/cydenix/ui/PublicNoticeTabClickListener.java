package com.cydenix.ui;

import android.view.View;

/**
 * 切换搜索模式(0)
 */
class PublicNoticeTabClickListener implements View.OnClickListener {

    private final PublicNoticeActivity activity;

    PublicNoticeTabClickListener(PublicNoticeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Passes 0 to switchSearchMode. The back button passes -1.
        activity.switchSearchMode(0);
    }
}
