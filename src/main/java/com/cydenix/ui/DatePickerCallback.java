/*
 * Receives the date picked in the end-date dialog and writes it as yyyy-MM-dd into both the
 * activity's endDate and the end time field.
 */
package com.cydenix.ui;

import android.widget.DatePicker;

import com.component.OnDatePickedListener;

class DatePickerCallback implements OnDatePickedListener {
    final DatePickerClickListener parent;

    DatePickerCallback(DatePickerClickListener datePickerClickListener) {
        this.parent = datePickerClickListener;
    }

    @Override
    public void onDateSet(DatePicker datepicker, int year, int month, int day) {

        // month arrives zero-based, hence the +1; month 0 and day 7 are written as "01" and "07".
        parent.activity.endDate = String.format("%d-%02d-%02d", new Object[]{Integer.valueOf(year), Integer.valueOf(month + 1), Integer.valueOf(day)});
        parent.activity.endTimeView.setText(parent.activity.endDate);
    }
}
