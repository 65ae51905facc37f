/*
 * Opens a date picker seeded from the stored beginDate, parsed as yyyy-MM-dd. The choice goes to a
 * MyReimburseStartDateSetListener that reaches the activity through this listener's field.
 */
package com.cydenix.ui;

import android.view.View;

import com.component.QCDatePickerDialog;
import com.util.DateUtils;

import java.util.Calendar;

/**
 * MyReimburse - 开始日期点击监听器
 *
 * 功能说明：
 * - 显示开始日期选择对话框
 * - 初始化当前选中日期
 */
class MyReimburseStartDateClickListener implements View.OnClickListener {
    final MyReimburse activity;

    MyReimburseStartDateClickListener(MyReimburse activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Calendar.MONTH goes in as is; the set listener adds one when it formats the result.
        Calendar today = DateUtils.toCalendar(activity.beginDate, "yyyy-MM-dd");
        new QCDatePickerDialog(
                activity,
                0,
                new MyReimburseStartDateSetListener(this),
                today.get(Calendar.YEAR),
                today.get(Calendar.MONTH),
                today.get(Calendar.DAY_OF_MONTH),
                true)
                .show();
    }
}
