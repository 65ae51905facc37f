/*
 * Receives the picked date, stores it as endDate in yyyy-MM-dd form, and mirrors it into the end
 * field.
 */
package com.cydenix.ui;

import android.widget.DatePicker;

import com.component.OnDatePickedListener;

class DateSetCallback
implements OnDatePickedListener {
    final DateStartClickListener parent;

    DateSetCallback(DateStartClickListener d) {
        this.parent = d;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int day) {
        // The picker's month is zero-based, so month 11 with day 3 formats as -12-03.
        this.parent.activity.endDate = String.format("%d-%02d-%02d", year, month + 1, day);
        this.parent.activity.endTimeText.setText(this.parent.activity.endDate);
    }
}
