/*
 * Opens a date picker preset to the activity's current beginDate, parsed with the yyyy-MM-dd
 * pattern; the picked date is written back by PublicNoticeStartDateSetListener.
 */
package com.cydenix.ui;

import android.view.View;

import com.component.QCDatePickerDialog;
import com.util.DateUtils;

import java.util.Calendar;

/**
 * 弹出开始日期选择框
 */
class PublicNoticeStartDateClickListener implements View.OnClickListener {
    /**
     * Package-private so that PublicNoticeStartDateSetListener can reach the activity through this
     * listener.
     */
    final PublicNoticeActivity activity;
    PublicNoticeStartDateClickListener(PublicNoticeActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        Calendar calendar = DateUtils.toCalendar(activity.beginDate, "yyyy-MM-dd");
        // Calendar.MONTH is zero-based and is passed unchanged; the set listener adds 1 back when
        // it formats the picked date.
        QCDatePickerDialog dialog = new QCDatePickerDialog(activity, 0, new PublicNoticeStartDateSetListener(this),
                calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE), true);
        dialog.show();
    }
}
