/*
 * Shows a date picker for the end date that opens on today's date. The picked value goes to the
 * end date field through EndDateSetListener.
 */
package com.cydenix.ui;

import android.view.View;

import java.util.Calendar;

import com.component.QCDatePickerDialog;
import com.util.DateUtils;

class EndDateClickListener implements View.OnClickListener {
    final MainReimburse activity;

    EndDateClickListener(MainReimburse mainReimburse) {
        this.activity = mainReimburse;
    }

    @Override
    public void onClick(View view) {
        this.activity.hideSoftInput(this.activity.endDateInput);
        // Today is formatted and then parsed back, so the start value holds only year, month and
        // day. Calendar.MONTH is 0-based and is passed on as is.
        Calendar calendar = DateUtils.toCalendar(DateUtils.formatNow("yyyy-MM-dd"), "yyyy-MM-dd");
        new QCDatePickerDialog(this.activity, 0, new EndDateSetListener(this), calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), true).show();
    }
}
