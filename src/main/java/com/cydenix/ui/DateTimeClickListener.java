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
        int i = calendar.get(1);
        // Calendar.MONTH is zero-based and is passed on unchanged.
        int j = calendar.get(2);
        int k = calendar.get(5);
        // Field 11 is HOUR_OF_DAY, so hours range from 0 to 23.
        int l = calendar.get(11);
        int i1 = calendar.get(12);
        (new DateTimePickerDialog(owner, 0, new PickerListener(owner), i, j, k, l, i1)).show();
    }
}
