/*
 * Opens the date picker preset to the stored endDate and hands the choice to DateSetCallback,
 * which writes it back to endDate.
 */
package com.cydenix.ui;

import android.view.View;

import com.component.QCDatePickerDialog;
import com.util.DateUtils;

import java.util.Calendar;

class DateStartClickListener
implements View.OnClickListener {
    final TaskActivity activity;

    DateStartClickListener(TaskActivity a) {
        this.activity = a;
    }

    public void onClick(View v) {
        // The zero-based Calendar month goes in as is, and the callback adds one back when
        // formatting.
        Calendar calendar = DateUtils.toCalendar(this.activity.endDate, "yyyy-MM-dd");
        new QCDatePickerDialog(this.activity, 0, new DateSetCallback(this), calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), true).show();
    }
}
