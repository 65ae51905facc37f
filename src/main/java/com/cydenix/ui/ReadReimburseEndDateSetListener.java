/*
 * Takes the end date chosen in the picker, stores it as yyyy-MM-dd in endDate and shows it in
 * endTimeText.
 */
package com.cydenix.ui;

import android.widget.DatePicker;

import com.component.OnDatePickedListener;

/**
 * MyReadReimburse - 结束日期选择监听器
 *
 * 功能说明：
 * - 处理结束日期选择结果
 * - 更新结束日期显示
 */
class ReadReimburseEndDateSetListener implements OnDatePickedListener {
    final ReadReimburseEndDateClickListener endDateClickListener;

    ReadReimburseEndDateSetListener(ReadReimburseEndDateClickListener endDateClickListener) {
        this.endDateClickListener = endDateClickListener;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear,
            int dayOfMonth) {
        // One is added because the picker month is zero-based; %02d pads, so month index 10 and
        // day 7 give -11-07.
        endDateClickListener.activity.endDate = String.format("%d-%02d-%02d", year, monthOfYear + 1, dayOfMonth);
        endDateClickListener.activity.endTimeText.setText(endDateClickListener.activity.endDate);
    }
}
