/*
 * Fills planDateText in two steps. onDateSet replaces the text with the formatted date, and
 * onTimeSet appends the time to whatever text is already there.
 */
package com.cydenix.ui;

import android.widget.DatePicker;
import android.widget.TimePicker;

import com.component.DateTimePickerListener;

class DateTimePickListener implements DateTimePickerListener {
    final SendTask task;

    DateTimePickListener(SendTask task) {
        this.task = task;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int day) {
        // The picker's month is zero-based, so month 0 prints as 01. The trailing space separates
        // the date from the time appended later.
        String dateTime = String.format("%d年%02d月%02d日 ", year, month+1, day);
        this.task.planDateText.setText(dateTime);
    }

    @Override
    public void onTimeSet(TimePicker view, int hour, int minute) {
        String dateTime = String.format("%02d:%02d ", hour, minute);
        // For hour 9 and minute 5 this appends "09:05 ". If this runs a second time, it appends
        // another time instead of replacing the first.
        dateTime = this.task.planDateText.getText() + dateTime;
        this.task.planDateText.setText(dateTime);
    }
}
