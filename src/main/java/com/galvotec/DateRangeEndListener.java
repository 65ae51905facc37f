/*
 * Opens the date-and-time picker for the end of a date range, preset one week after the date text
 * captured when the form row was built. Rapid repeat taps are dropped and the keyboard is hidden
 * before the dialog appears. The picked value is written back into the end field in the given
 * format.
 */
package com.galvotec;

import android.view.View;
import android.widget.EditText;

import java.util.Calendar;

import com.component.DateTimePickerDialog;
import com.util.DateUtils;

class DateRangeEndListener implements View.OnClickListener {
    private final FormBuilder builder;
    private final String dateText;
    private final String format;
    private final EditText editText;

    DateRangeEndListener(FormBuilder builder, EditText editText, String dateText, String format) {
        this.builder = builder;
        this.editText = editText;
        this.dateText = dateText;
        this.format = format;
    }

    @Override
    public void onClick(View v){
        if (ClickThrottle.isFastClick()) {
            return;
        }
        builder.hideKeyboard(editText);
        // Shifts the stored date by seven days, so a range whose start defaults to the build
        // moment defaults to ending a week later.
        String datetimeText = DateUtils.addDays(dateText, 7, "yyyy-MM-dd");
        Calendar c = DateUtils.toCalendar(datetimeText,"yyyy-MM-dd");
        int year = c.get(Calendar.YEAR); //获取年份
        int month = c.get(Calendar.MONTH);//获取月份
        int day = c.get(Calendar.DAY_OF_MONTH);//获取日期号码
        int hour = c.get(Calendar.HOUR_OF_DAY);
        int minute = c.get(Calendar.MINUTE);

        DateTimePickerDialog dialog = new DateTimePickerDialog(
                builder.context, 0, new DateTimeSetListener(editText,format), year, month, day, hour, minute);
        dialog.show();
    }
}
