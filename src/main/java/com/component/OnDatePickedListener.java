package com.component;

import android.widget.DatePicker;

/**
 * 日期控件选择的回调事件
 */
public interface OnDatePickedListener {
    /**
     * 用户选择事件
     * @param view 控件
     * @param year 所选的年份
     * @param month 所选的月份
     * @param day 所选的天
     */
    void onDateSet(DatePicker view, int year, int month, int day);
}
