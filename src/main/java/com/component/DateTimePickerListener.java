package com.component;

import android.widget.DatePicker;
import android.widget.TimePicker;

/**
 * 日期和时间选择的回调事件
 */
public interface DateTimePickerListener {
    /**
     * 用户选择事件
     * @param view 控件
     * @param year 所选的年份
     * @param month 所选的月份
     * @param day 所选的天
     */
    void onDateSet(DatePicker view, int year, int month, int day);

    /**
     * 用户选择事件
     * @param view 控件
     * @param hourOfDay 所选的小时
     * @param minute 所选的分钟
     */
    void onTimeSet(TimePicker view, int hourOfDay, int minute);
}
