/*
 * Opens the date-and-time picker for the start of a date range, preset to the date text captured
 * when the form row was built rather than the moment of the tap. Repeat taps within the throttle
 * window are ignored. The result goes back into the start field through DateTimeSetListener in the
 * given format.
 */
package com.galvotec;

import android.view.View;
import android.widget.EditText;

import java.util.Calendar;

import com.component.DateTimePickerDialog;
import com.util.DateUtils;

class DateRangeStartListener implements View.OnClickListener {
    private final FormBuilder builder;
    private final EditText editText;
    private final String dateText;
    private final String format;

    DateRangeStartListener(FormBuilder builder, EditText editText, String dateText, String format) {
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
        // dateText has to match the yyyy-MM-dd HH:mm:ss pattern parsed here for the preset values
        // to come from it.
        Calendar c = DateUtils.toCalendar(dateText,"yyyy-MM-dd HH:mm:ss");
        int year = c.get(Calendar.YEAR); //获取当前年份
        int month = c.get(Calendar.MONTH);//获取当前月份
        int day = c.get(Calendar.DAY_OF_MONTH);//获取当前月份的日期号码
        int hour = c.get(Calendar.HOUR_OF_DAY);
        int minute = c.get(Calendar.MINUTE);
        DateTimePickerDialog dialog = new DateTimePickerDialog(
                builder.context, 0, new DateTimeSetListener(editText,format), year, month, day, hour, minute);
        dialog.show();
    }
}
