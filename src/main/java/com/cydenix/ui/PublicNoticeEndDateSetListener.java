/*
 * Stores the picked date in the activity's endDate field and shows it in the end date view.
 */
package com.cydenix.ui;

import android.widget.DatePicker;

import com.component.OnDatePickedListener;

/**
 * 结束日期选定回调
 */
class PublicNoticeEndDateSetListener implements OnDatePickedListener {
    private final PublicNoticeEndDateClickListener clickListener;

    PublicNoticeEndDateSetListener(PublicNoticeEndDateClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        // monthOfYear is zero-based, so 1 is added, and month and day are padded to two digits;
        // for example, year Y with month 0 and day 5 becomes "Y-01-05".
        clickListener.activity.endDate = String.format("%d-%02d-%02d", year, monthOfYear + 1, dayOfMonth);
        clickListener.activity.endTimeView.setText(clickListener.activity.endDate);
    }
}
