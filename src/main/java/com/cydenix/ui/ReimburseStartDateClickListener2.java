/*
 * Opens a date picker preset to AllReimburse's beginDate, parsed as yyyy-MM-dd.
 * ReimburseStartDateSetListener2 stores the chosen date.
 */
package com.cydenix.ui;

import android.view.View;

import com.component.QCDatePickerDialog;
import com.util.DateUtils;

import java.util.Calendar;

class ReimburseStartDateClickListener2 implements View.OnClickListener {
    final AllReimburse owner;
    ReimburseStartDateClickListener2(AllReimburse owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        Calendar c = DateUtils.toCalendar(owner.beginDate, "yyyy-MM-dd");
        // Calendar.MONTH is zero-based, the same as the monthOfYear the set listener later gets,
        // so no adjustment is made here.
        new QCDatePickerDialog(owner, 0, new ReimburseStartDateSetListener2(this), c.get(Calendar.YEAR),
                c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH), true).show();
    }
}
