/*
 * Receives the start date picked for the work report filter, storing it as beginDate and showing
 * it in the start view.
 */
package com.cydenix.ui;

import android.widget.DatePicker;

import com.component.OnDatePickedListener;

class WorkReportStartDateSetListener implements OnDatePickedListener {

    final WorkReportStartDateClickListener owner;

    WorkReportStartDateSetListener(WorkReportStartDateClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onDateSet(DatePicker datePicker, int year, int month, int day) {
        // With the zero-based month raised by one and both fields padded, month 4 and day 20
        // become -05-20 after the year.
        owner.owner.beginDate = String.format("%d-%02d-%02d", year, (month + 1), day);

        owner.owner.beginTimeView.setText(owner.owner.beginDate);
    }

}
