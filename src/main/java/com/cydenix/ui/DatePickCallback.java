/*
 * Receives the picked date, stores it as beginDate in yyyy-MM-dd form, and mirrors it into the
 * begin field.
 */
package com.cydenix.ui;

import android.widget.DatePicker;

import com.component.OnDatePickedListener;

class DatePickCallback
implements OnDatePickedListener {
    final DatePickClickListener2 parent;

    DatePickCallback(DatePickClickListener2 d) {
        this.parent = d;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int day) {
        // The picker's month is zero-based, so month 0 with day 5 formats as -01-05.
        this.parent.activity.beginDate = String.format("%d-%02d-%02d", year, month + 1, day);
        this.parent.activity.beginTimeText.setText(this.parent.activity.beginDate);
    }
}
