/*
 * Receives the date picked for the reimbursement start date and stores it as beginDate, mirrored
 * into the start date view.
 */
package com.cydenix.ui;

import android.widget.DatePicker;

import com.component.OnDatePickedListener;

class ReimburseStartDateSetListener implements OnDatePickedListener {

    final ReimburseStartDateClickListener owner;

    ReimburseStartDateSetListener(ReimburseStartDateClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onDateSet(DatePicker datePicker, int year, int month,
                          int day) {
        // Adding one to the zero-based month and padding both fields, month 0 and day 9 yield the
        // suffix -01-09.
        owner.owner.beginDate = String.format("%d-%02d-%02d", year,
                (month + 1), day);

        owner.owner.beginTimeText.setText(owner.owner.beginDate);
    }

}
