/*
 * Shows a date picker preset to the stored endDate, read as yyyy-MM-dd. The chosen date goes to a
 * ReadReimburseEndDateSetListener that writes back through this listener's activity field.
 */
package com.cydenix.ui;

import android.view.View;

import com.component.QCDatePickerDialog;
import com.util.DateUtils;

import java.util.Calendar;

/**
 * MyReadReimburse - 结束日期点击监听器
 *
 * 功能说明：
 * - 显示结束日期选择对话框
 * - 初始化当前选中日期
 */
class ReadReimburseEndDateClickListener implements View.OnClickListener {
    final MyReadReimburse activity;

    ReadReimburseEndDateClickListener(MyReadReimburse activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Calendar.MONTH is handed over unchanged; the set listener adds one when formatting.
        Calendar today = DateUtils.toCalendar(activity.endDate, "yyyy-MM-dd");
        new QCDatePickerDialog(activity, 0, new ReadReimburseEndDateSetListener(this),
                today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH), true)
                .show();
    }
}
