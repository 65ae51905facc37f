/*
 * Takes the start date chosen in the picker, stores it as yyyy-MM-dd in beginDate and mirrors it
 * into beginTimeText.
 */
package com.cydenix.ui;

import android.widget.DatePicker;

import com.component.OnDatePickedListener;

/**
 * MyReadReimburse - 开始日期选择监听器
 *
 * 功能说明：
 * - 处理开始日期选择结果
 * - 更新开始日期显示
 */
class ReadReimburseStartDateSetListener implements OnDatePickedListener {
    final ReadReimburseStartDateClickListener startDateClickListener;

    ReadReimburseStartDateSetListener(ReadReimburseStartDateClickListener startDateClickListener) {
        this.startDateClickListener = startDateClickListener;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear,
            int dayOfMonth) {
        // The picker month is zero-based, hence the +1; %02d pads, so month index 0 and day 9 give
        // -01-09.
        startDateClickListener.activity.beginDate = String.format("%d-%02d-%02d", year, monthOfYear + 1, dayOfMonth);
        startDateClickListener.activity.beginTimeText.setText(startDateClickListener.activity.beginDate);
    }
}
