/*
 * Shows a date picker for the start date that opens five days before today. The choice is written
 * through StartDateSetListener.
 */
package com.cydenix.ui;

import android.view.View;

import java.util.Calendar;

import com.component.QCDatePickerDialog;
import com.util.DateUtils;

class StartDateClickListener implements View.OnClickListener {
    final MainReimburse activity;

    StartDateClickListener(MainReimburse mainReimburse) {
        this.activity = mainReimburse;
    }

    @Override
    public void onClick(View view) {
        this.activity.hideSoftInput(this.activity.beginDateInput);
        // addDays with -5 moves today's formatted date back five days, so a tap on the 10th of a
        // month opens on the 5th.
        Calendar calendar = DateUtils.toCalendar(DateUtils.addDays(DateUtils.formatNow("yyyy-MM-dd"), -5, "yyyy-MM-dd"), "yyyy-MM-dd");
        new QCDatePickerDialog(this.activity, 0, new StartDateSetListener(this), calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), true).show();
    }
}
