/*
 * Opens a date picker preset to AllReimburse's endDate, parsed as yyyy-MM-dd.
 * ReimburseEndDateSetListener2 stores the chosen date.
 */
package com.cydenix.ui;

import android.view.View;

import com.component.QCDatePickerDialog;

import java.util.Calendar;

class ReimburseEndDateClickListener2 implements View.OnClickListener {
    final AllReimburse owner;
    ReimburseEndDateClickListener2(AllReimburse owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        Calendar c = com.util.DateUtils.toCalendar(owner.endDate, "yyyy-MM-dd");
        // Calendar.MONTH is zero-based, like the monthOfYear the set listener receives, so it is
        // passed through unchanged.
        new QCDatePickerDialog(owner, 0, new ReimburseEndDateSetListener2(this), c.get(Calendar.YEAR),
                c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH), true).show();
    }
}
