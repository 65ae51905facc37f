/*
 * Shows a date picker preset to the stored beginDate, read as yyyy-MM-dd. The choice goes to a
 * ReadReimburseStartDateSetListener that writes back through this listener's activity field.
 */
package com.cydenix.ui;

import android.view.View;

import com.component.QCDatePickerDialog;
import com.util.DateUtils;

import java.util.Calendar;

/**
 * MyReadReimburse - 开始日期点击监听器
 *
 * 功能说明：
 * - 显示开始日期选择对话框
 * - 初始化当前选中日期
 */
class ReadReimburseStartDateClickListener implements View.OnClickListener {
    final MyReadReimburse activity;

    ReadReimburseStartDateClickListener(MyReadReimburse activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Calendar.MONTH is passed unchanged; the set listener adds one when formatting.
        Calendar today = DateUtils.toCalendar(activity.beginDate, "yyyy-MM-dd");
        new QCDatePickerDialog(activity, 0, new ReadReimburseStartDateSetListener(this),
                today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH), true)
                .show();
    }
}
