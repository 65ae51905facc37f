/*
 * Opens a date picker for the reimbursement start date, seeded from beginDate in yyyy-MM-dd form;
 * ReimburseStartDateSetListener writes the picked day back.
 */
package com.cydenix.ui;

import android.view.View;

import com.component.QCDatePickerDialog;
import com.util.DateUtils;

import java.util.Calendar;

class ReimburseStartDateClickListener implements View.OnClickListener {

    final LLReimburse owner;

    ReimburseStartDateClickListener(LLReimburse owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // The year, zero-based month and day of this calendar become the picker's initial
        // selection.
        Calendar calendar = DateUtils.toCalendar(owner.beginDate,"yyyy-MM-dd");

        QCDatePickerDialog datePicker = new QCDatePickerDialog(
                owner, 0, new ReimburseStartDateSetListener(this),
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH), true);

        datePicker.show();
    }

}
