/*
 * Opens a date picker preset to the activity's current endDate, parsed with the yyyy-MM-dd
 * pattern; the picked date is written back by PublicNoticeEndDateSetListener.
 */
package com.cydenix.ui;

import android.view.View;

import com.component.QCDatePickerDialog;
import com.util.DateUtils;

import java.util.Calendar;

/**
 * 弹出结束日期选择框
 */
class PublicNoticeEndDateClickListener implements View.OnClickListener {
    /**
     * Package-private so that PublicNoticeEndDateSetListener can reach the activity through this
     * listener.
     */
    final PublicNoticeActivity activity;

    PublicNoticeEndDateClickListener(PublicNoticeActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        Calendar calendar = DateUtils.toCalendar(activity.endDate, "yyyy-MM-dd");
        // Calendar.MONTH is zero-based and is passed unchanged; the set listener adds 1 back when
        // it formats the picked date.
        QCDatePickerDialog dialog = new QCDatePickerDialog(activity, 0, new PublicNoticeEndDateSetListener(this),
                calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE), true);
        dialog.show();
    }
}
