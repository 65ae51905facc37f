package com.cydenix.ui;

import android.widget.DatePicker;
import android.widget.TimePicker;

import com.component.DateTimePickerListener;

/**
 * Writes the picked date, then appends the picked time to it.
 */
class PickerListener implements DateTimePickerListener {
    final SendTaskActivity owner;

    PickerListener(SendTaskActivity sendtaskactivity) {
        super();
        owner = sendtaskactivity;
    }

    @Override
    public void onDateSet(DatePicker datepicker, int i, int j, int k) {
        // DatePicker months are zero-based, so j=4 prints as 05. The trailing space separates date
        // and time.
        owner.planDateText2.setText(String.format("%d\u5E74%02d\u6708%02d\u65E5 ", new Object[]{Integer.valueOf(i), Integer.valueOf(j + 1), Integer.valueOf(k)}));
    }

    @Override
    public void onTimeSet(TimePicker timepicker, int i, int j) {
        String time = String.format("%02d:%02d ", new Object[]{Integer.valueOf(i), Integer.valueOf(j)});
        // The time is appended to the current text, so it relies on onDateSet having just replaced
        // it. Example: i=9, j=5 appends "09:05 ".
        owner.planDateText2.setText(owner.planDateText2.getText() + time);
    }
}
