/*
 * Opens a date picker for the work report end date, seeded from endDate parsed as yyyy-MM-dd;
 * WorkReportEndDateSetListener stores the chosen day.
 */
package com.cydenix.ui;

import android.view.View;

import com.component.QCDatePickerDialog;
import com.util.DateUtils;

import java.util.Calendar;

class WorkReportEndDateClickListener implements View.OnClickListener {

    final LLWorkReport owner;

    WorkReportEndDateClickListener(LLWorkReport owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // Calendar.MONTH is zero-based, and the set listener adds one back when formatting.
        Calendar calendar = DateUtils.toCalendar(owner.endDate, "yyyy-MM-dd");

        QCDatePickerDialog datePicker = new QCDatePickerDialog(
                owner, 0, new WorkReportEndDateSetListener(this),
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH), true);
        datePicker.show();
    }

}
