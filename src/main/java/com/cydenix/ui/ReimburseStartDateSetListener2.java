/*
 * Writes the picked date back to AllReimburse as beginDate and shows it in the begin-date field.
 */
package com.cydenix.ui;

import android.widget.DatePicker;

import com.component.OnDatePickedListener;

class ReimburseStartDateSetListener2 implements OnDatePickedListener {
    final ReimburseStartDateClickListener2 owner;
    ReimburseStartDateSetListener2(ReimburseStartDateClickListener2 owner) {
        this.owner = owner;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        // The +1 undoes the zero-based month, and %02d pads month and day to two digits, so the
        // text parses back with the yyyy-MM-dd pattern.
        owner.owner.beginDate = String.format("%d-%02d-%02d", year, monthOfYear + 1, dayOfMonth);
        owner.owner.beginTimeText.setText(owner.owner.beginDate);
    }
}
