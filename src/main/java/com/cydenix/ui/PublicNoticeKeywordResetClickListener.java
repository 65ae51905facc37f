/*
 * Clears the stored search word and switches the activity to search mode 0; no reload is started
 * here.
 */
package com.cydenix.ui;

import android.view.View;

/**
 * 清空搜索关键字
 */
class PublicNoticeKeywordResetClickListener implements View.OnClickListener {

    private final PublicNoticeActivity activity;

    PublicNoticeKeywordResetClickListener(PublicNoticeActivity activity) {
        this.activity =activity;
    }

    @Override
    public void onClick(View v) {
        activity.searchWord = "";
        activity.switchSearchMode(0);
    }
}
