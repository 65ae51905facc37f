/*
 * Stores the picked date in AllWorkReport as beginDate and shows it in the begin-date field.
 */
package com.cydenix.ui;

import android.widget.DatePicker;

import com.component.OnDatePickedListener;

class WorkReportStartDateSetListener2 implements OnDatePickedListener {
    final WorkReportStartDateClickListener2 owner;

    WorkReportStartDateSetListener2(WorkReportStartDateClickListener2 owner) {
        this.owner = owner;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        // The +1 turns the zero-based monthOfYear into a calendar month, and %02d pads month and
        // day so the text parses back with yyyy-MM-dd.
        owner.owner.beginDate = String.format("%d-%02d-%02d", year, monthOfYear + 1, dayOfMonth);
        owner.owner.beginTimeText.setText(owner.owner.beginDate);
    }
}
