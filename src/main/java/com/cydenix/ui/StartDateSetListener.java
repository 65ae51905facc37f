/*
 * Writes the picked date into the begin date field in year-month-day form.
 */
package com.cydenix.ui;

import android.widget.DatePicker;

import com.component.OnDatePickedListener;

class StartDateSetListener implements OnDatePickedListener {
    final StartDateClickListener listener;

    StartDateSetListener(StartDateClickListener startDateClickListener) {
        this.listener = startDateClickListener;
    }

    @Override
    public void onDateSet(DatePicker datePicker, int i, int i2, int i3) {
        // i is the year, i2 the 0-based month and i3 the day. Month 0, day 9 is written as -01-09
        // after the year.
        this.listener.activity.beginDateInput.setText(String.format("%d-%02d-%02d", new Object[]{Integer.valueOf(i), Integer.valueOf(i2 + 1), Integer.valueOf(i3)}));
    }
}
