/*
 * Opens a date-time picker preset to the time shown in transmitTask's time detail text; the picked
 * value goes to a TransmitDateTimeListener bound to the same TransmitTask.
 */
package com.cydenix.ui;

import android.view.View;

import java.util.Calendar;

import com.component.DateTimePickerDialog;
import com.util.DateUtils;

class DatePickClickListener3 implements View.OnClickListener {

    private final TransmitTask transmitTask;

    DatePickClickListener3(TransmitTask transmitTask) {
        this.transmitTask = transmitTask;
    }

    @Override
    public void onClick(View v) {
        // Expected as yyyy年MM月dd日HH:mm with no seconds, so ':00' is appended before parsing to
        // fill the pattern's ss field.
        String timeText = transmitTask.timeDetailText.getText().toString().trim();

        //获取待显示的日期
        Calendar calendar = DateUtils.toCalendar(timeText + ":00", "yyyy年MM月dd日HH:mm:ss");
        int year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based (January is 0) and is passed to the dialog unchanged.
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);

        DateTimePickerDialog dlg = new DateTimePickerDialog(transmitTask, 0, new TransmitDateTimeListener(transmitTask),
                year, month, day, hour, minute);

        dlg.show();
    }
}
