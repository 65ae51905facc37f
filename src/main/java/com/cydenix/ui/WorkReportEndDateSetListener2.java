/*
 * Stores the picked date in AllWorkReport as endDate and shows it in the end-date field.
 */
package com.cydenix.ui;

import android.widget.DatePicker;

import com.component.OnDatePickedListener;

class WorkReportEndDateSetListener2 implements OnDatePickedListener {
    final WorkReportEndDateClickListener2 owner;

    WorkReportEndDateSetListener2(WorkReportEndDateClickListener2 owner) {
        this.owner = owner;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        // monthOfYear starts at 0, hence the +1. %02d pads month and day so the value fits
        // yyyy-MM-dd, e.g. month 0 becomes 01.
        owner.owner.endDate = String.format("%d-%02d-%02d", year, monthOfYear + 1, dayOfMonth);
        owner.owner.endTimeText.setText(owner.owner.endDate);
    }
}
