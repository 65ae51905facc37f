/*
 * Writes the picked date back to AllReimburse as endDate and shows it in the end-date field.
 */
package com.cydenix.ui;

import android.widget.DatePicker;

import com.component.OnDatePickedListener;

class ReimburseEndDateSetListener2 implements OnDatePickedListener {
    final ReimburseEndDateClickListener2 owner;
    ReimburseEndDateSetListener2(ReimburseEndDateClickListener2 owner) {
        this.owner = owner;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        // monthOfYear is zero-based, hence the +1. %02d pads month and day, so month 0 is stored
        // as 01, matching the yyyy-MM-dd pattern used to parse it back.
        owner.owner.endDate = String.format("%d-%02d-%02d", year, monthOfYear + 1, dayOfMonth);
        owner.owner.endTimeText.setText(owner.owner.endDate);
    }
}
