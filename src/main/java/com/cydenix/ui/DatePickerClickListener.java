/*
 * Opens a date picker dialog preset to the activity's current endDate; the chosen date comes back
 * through DatePickerCallback.
 */
package com.cydenix.ui;

import android.view.View;

import com.component.QCDatePickerDialog;
import com.util.DateUtils;

import java.util.Calendar;

class DatePickerClickListener implements View.OnClickListener {

    final ImportentControlActivity activity;

    DatePickerClickListener(ImportentControlActivity importantControlActivity) {
        this.activity = importantControlActivity;
    }

    @Override
    public void onClick(View view) {
        // endDate is parsed with the yyyy-MM-dd pattern, and the Calendar fields preset the
        // dialog; MONTH stays zero-based, which the callback later adjusts.
        Calendar calendar = DateUtils.toCalendar(this.activity.endDate, "yyyy-MM-dd");
        new QCDatePickerDialog(this.activity, 0, new DatePickerCallback(this), calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), true).show();
    }
}
