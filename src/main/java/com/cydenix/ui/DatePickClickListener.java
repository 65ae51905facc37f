/*
 * Opens a date-time picker preset to the moment shown in planDateText, with a DateTimePickListener
 * receiving the chosen value.
 */
package com.cydenix.ui;

import android.view.View;

import com.component.DateTimePickerDialog;
import com.util.DateUtils;

import java.util.Calendar;

class DatePickClickListener implements View.OnClickListener {
    final SendTask outer;
    DatePickClickListener(SendTask o) { this.outer = o; }

    @Override
    public void onClick(View view) {
        // The shown text carries no seconds, so ":00" is appended to fit the parse pattern, which
        // ends in HH:mm:ss.
        Calendar calendar = DateUtils.toCalendar((new StringBuilder(String.valueOf(outer.planDateText.getText().toString().trim()))).append(":00").toString(), "yyyy年MM月dd日HH:mm:ss");
        int year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, so January arrives as 0 and goes to the picker as it is.
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);
        (new DateTimePickerDialog(outer, 0, new DateTimePickListener(outer), year, month, day, hour, minute)).show();
    }
}
