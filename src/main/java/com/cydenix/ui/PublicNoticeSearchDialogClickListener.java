/*
 * Copies the begin and end text views into beginDate and endDate and closes the filter popup. When
 * both dates are non-empty, it restarts the notice list from page 1.
 */
package com.cydenix.ui;

import android.view.View;
import android.widget.Toast;

/**
 * 按所选日期重新查询公告
 */
class PublicNoticeSearchDialogClickListener implements View.OnClickListener {


    private final PublicNoticeActivity activity;
    PublicNoticeSearchDialogClickListener(PublicNoticeActivity activity) {
        this.activity = activity;

    }

    @Override
    public void onClick(View v) {
        activity.beginDate = activity.beginTimeView.getText().toString();
        activity.endDate = activity.endTimeView.getText().toString();
        // The popup closes even when a date is missing, and the empty value is still stored, so
        // the next toggle refills that view with its default.
        activity.filterPopup.dismiss();
        if(activity.beginDate.equals("")||activity.endDate.equals("")){
            activity.showToast("请选择查询日期",Toast.LENGTH_SHORT);
        }else{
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
