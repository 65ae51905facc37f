/*
 * Receives the date picked for the reimbursement end date and stores it on LLReimburse through the
 * click listener's owner.
 */
package com.cydenix.ui;

import android.widget.DatePicker;

import com.component.OnDatePickedListener;

class ReimburseEndDateSetListener implements OnDatePickedListener {

    final ReimburseEndDateClickListener owner;

    ReimburseEndDateSetListener(ReimburseEndDateClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onDateSet(DatePicker datePicker, int year, int month,
                          int day) {
        // month arrives zero-based, so month 8 and day 3 give the suffix -09-03; %02d pads both to
        // two digits.
        owner.owner.endDate = String.format("%d-%02d-%02d", year,
                (month + 1), day);
        owner.owner.endTimeText.setText(owner.owner.endDate);
    }

}
