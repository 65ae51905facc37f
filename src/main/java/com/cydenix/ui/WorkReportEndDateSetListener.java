/*
 * Receives the end date picked for the work report filter, storing it as endDate and showing it in
 * the end date view.
 */
package com.cydenix.ui;

import android.widget.DatePicker;

import com.component.OnDatePickedListener;

class WorkReportEndDateSetListener implements OnDatePickedListener {

    final WorkReportEndDateClickListener owner;

    WorkReportEndDateSetListener(WorkReportEndDateClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onDateSet(DatePicker datePicker, int year, int month, int day) {
        // With the zero-based month raised by one and both fields padded, month 11 and day 1
        // become -12-01 after the year.
        owner.owner.endDate = String.format("%d-%02d-%02d", year,
                (month + 1), day);
        owner.owner.endTimeView.setText(owner.owner.endDate);
    }

}
