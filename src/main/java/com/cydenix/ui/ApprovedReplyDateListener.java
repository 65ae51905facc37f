/*
 * Date-picker callback that stores the picked day as a zero-padded yyyy-MM-dd string in the begin
 * date of the screen reached through DatePickerClickListener2, then shows it in the begin field.
 */
package com.cydenix.ui;

import android.widget.DatePicker;

import com.component.OnDatePickedListener;

class ApprovedReplyDateListener implements OnDatePickedListener {
    final DatePickerClickListener2 host;

    ApprovedReplyDateListener(DatePickerClickListener2 parent) {
        this.host = parent;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int day) {
        // The picker's month is zero-based, so it gets plus one: month index 0 is written as 01,
        // and day 5 is written as 05.
        this.host.document.beginDate = String.format("%d-%02d-%02d", year, (month + 1), day);
        this.host.document.beginTimeText.setText(this.host.document.beginDate);
    }
}
