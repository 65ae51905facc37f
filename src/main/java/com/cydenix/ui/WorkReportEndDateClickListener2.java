/*
 * Opens a date picker preset to AllWorkReport's endDate, parsed as yyyy-MM-dd.
 * WorkReportEndDateSetListener2 stores the pick.
 */
package com.cydenix.ui;

import android.view.View;

import com.component.QCDatePickerDialog;

import java.util.Calendar;

class WorkReportEndDateClickListener2 implements View.OnClickListener {
    final AllWorkReport owner;

    WorkReportEndDateClickListener2(AllWorkReport owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        Calendar c = com.util.DateUtils.toCalendar(owner.endDate, "yyyy-MM-dd");
        // Calendar.MONTH is zero-based, matching the monthOfYear the set listener receives, so it
        // is passed on as is.
        new QCDatePickerDialog(owner, 0, new WorkReportEndDateSetListener2(this), c.get(Calendar.YEAR),
                c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH), true).show();
    }
}
