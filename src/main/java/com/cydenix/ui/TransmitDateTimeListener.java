/*
 * Builds the plan time text in two steps: onDateSet replaces the text with the date, and onTimeSet
 * appends the time. The date must therefore be set before the time.
 */
package com.cydenix.ui;

import android.widget.DatePicker;
import android.widget.TimePicker;

class TransmitDateTimeListener implements com.component.DateTimePickerListener {
    final TransmitTask owner;

    TransmitDateTimeListener(TransmitTask transmittask) {
        owner = transmittask;
    }

    @Override
    public void onDateSet(DatePicker datepicker, int i, int j, int k) {
        // DatePicker months are zero-based, hence j + 1: a month of 2 and a day of 5 give 03 and
        // 05, followed by a space.
        String date = String.format("%d\u5e74%02d\u6708%02d\u65e5 ", new Object[] {
            Integer.valueOf(i), Integer.valueOf(j + 1), Integer.valueOf(k)
        });
        owner.timeDetailText.setText(date);
    }

    @Override
    public void onTimeSet(TimePicker timepicker, int i, int j) {
        // Hour 9 and minute 5 give "09:05 ".
        String time = String.format("%02d:%02d ", new Object[] {
            Integer.valueOf(i), Integer.valueOf(j)
        });
        owner.timeDetailText.setText((new StringBuilder(String.valueOf(owner.timeDetailText.getText()))).append(time).toString());
    }
}
