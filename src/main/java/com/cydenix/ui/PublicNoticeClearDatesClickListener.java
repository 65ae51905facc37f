/*
 * Empties the begin and end date text views only. The activity's beginDate and endDate keep their
 * values until the search button reads the views again.
 */
package com.cydenix.ui;

import android.view.View;

/**
 * 清空开始和结束日期
 */
class PublicNoticeClearDatesClickListener implements View.OnClickListener {

    final PublicNoticeActivity activity;
    PublicNoticeClearDatesClickListener(PublicNoticeActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        activity.beginTimeView.setText("");
        activity.endTimeView.setText("");
    }
}
