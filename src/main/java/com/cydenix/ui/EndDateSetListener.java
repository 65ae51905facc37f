/*
 * Writes the picked date into the end date field in year-month-day form.
 */
package com.cydenix.ui;

import android.widget.DatePicker;

import com.component.OnDatePickedListener;

class EndDateSetListener implements OnDatePickedListener {
    final EndDateClickListener listener;

    EndDateSetListener(EndDateClickListener endDateClickListener) {
        this.listener = endDateClickListener;
    }

    @Override
    public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
        // The picker's month is 0-based, so one is added. Month 0, day 7 is written as -01-07
        // after the year, with both parts zero-padded to two digits.
        this.listener.activity.endDateInput.setText(String.format("%d-%02d-%02d", new Object[]{Integer.valueOf(year), Integer.valueOf(month + 1), Integer.valueOf(dayOfMonth)}));
    }
}
