/*
 * Opens a date-and-time picker dialog when its form field is tapped, preset to the current moment.
 * It ignores rapid repeat taps and hides the soft keyboard, then hands the chosen values to a
 * DateTimeSetListener, which writes them into the same EditText.
 */
package com.galvotec;

import android.view.View;
import android.widget.EditText;

import java.util.Calendar;

import com.component.DateTimePickerDialog;
import com.util.DateUtils;

class DatePickerListener implements View.OnClickListener {
    private final FormBuilder builder;
    private final EditText editText;
    private final String initialValue;

    DatePickerListener(FormBuilder builder, EditText editText, String initialValue) {
        this.builder = builder;
        this.editText = editText;
        this.initialValue = initialValue;
    }

    @Override
    public void onClick(View v){
        if (ClickThrottle.isFastClick()) {
            return;
        }
        builder.hideKeyboard(editText);
        // Formats the current time and parses it back, so the Calendar holds the present year,
        // month, day, hour and minute used to preset the dialog.
        String date = DateUtils.formatNow("yyyy-MM-dd HH:mm:ss");
        Calendar c = DateUtils.toCalendar(date,"yyyy-MM-dd HH:mm:ss");
        int year = c.get(Calendar.YEAR); //获取当前年份
        int month = c.get(Calendar.MONTH);//获取当前月份
        int day = c.get(Calendar.DAY_OF_MONTH);//获取当前月份的日期号码
        int hour = c.get(Calendar.HOUR_OF_DAY);
        int minute = c.get(Calendar.MINUTE);

        // initialValue becomes the pattern DateTimeSetListener uses to format the picked result.
        DateTimePickerDialog dialog = new DateTimePickerDialog(
                builder.context, 0, new DateTimeSetListener(editText,initialValue), year, month, day, hour, minute);
        dialog.show();
    }
}
