package com.cydenix.ui;

import android.view.View;

import com.component.DateTimePickerDialog;
import com.util.DateUtils;

import java.util.Calendar;

/**
 * Opens a date-time picker seeded from the plan date text.
 */
class DateTimeClickListener implements View.OnClickListener {
    final SendTaskActivity owner;

    DateTimeClickListener(SendTaskActivity sendtaskactivity) {
        super();
        owner = sendtaskactivity;
    }

    public void onClick(View paramView) {
        // The text holds minutes only, so ":00" is appended to match the seconds field of the
        // parse pattern.
        Calendar calendar = DateUtils.toCalendar((new StringBuilder(String.valueOf(owner.planDateText2.getText().toString().trim()))).append(":00").toString(), "yyyy\u5E74MM\u6708dd\u65E5HH:mm:ss");
        int year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based and is passed on unchanged.
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        // Hours range from 0 to 23.
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);
        (new DateTimePickerDialog(owner, 0, new PickerListener(owner), year, month, day, hour, minute)).show();
    }
}
