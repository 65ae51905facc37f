/*
 * Receives the date and time picked in the dialog and writes them into an EditText in a
 * caller-supplied pattern. The constructor splits that pattern into date and time halves.
 * onDateSet writes the date first, and onTimeSet then appends the time to that text and reformats
 * both.
 */
package com.galvotec;

import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TimePicker;

import com.component.DateTimePickerListener;
import com.util.DateUtils;

class DateTimeSetListener implements DateTimePickerListener {

    private EditText input;
    private String pattern; // 日期格式化模式
    private String datePattern; // 日期格式化模式部分
    private String timePattern; // 时间格式化模式部分

    public DateTimeSetListener(EditText b, String c) {
        this.input = b;
        this.pattern = c;

        // 分割时间和日期部分
        int pos = c.indexOf(" ");
        // Splits at the first space and fixes letter case. For example, YYYY-MM-DD HH:MM gives
        // datePattern yyyy-MM-dd and timePattern HH:mm, because in the time half uppercase M,
        // which means month, becomes minutes.
        if ( pos > -1 ) {
            this.datePattern = c.substring(0, pos);
            this.datePattern = this.datePattern.replaceAll("Y", "y");
            this.datePattern = this.datePattern.replaceAll("D", "d");
            this.timePattern = c.substring(pos+1);
            this.timePattern = this.timePattern.replaceAll("M", "m");
            this.timePattern = this.timePattern.replaceAll("S", "S");
        }
        else {
            // With no space the whole pattern is a date, and the empty timePattern makes onTimeSet
            // do nothing.
            this.datePattern = c;
            this.timePattern = "";
        }
    }

    @Override
    public void onDateSet(DatePicker datePicker, int year, int month,
                          int dayOfMonth) {

        // The picker month is zero-based, so month 0 becomes 01. The text is built as yyyy-MM-dd
        // and then converted to datePattern.
        String datetimeText = String.format("%d-%02d-%02d", year, month+1, dayOfMonth);

        input.setText(DateUtils.convertFormat(datetimeText, "yyyy-MM-dd", this.datePattern));
    }

    @Override
    public void onTimeSet(TimePicker timePicker, int hourOfDay, int minute) {

        if ( !this.timePattern.equals("") ) {

            String timeText = String.format(" %02d:%02d:00", hourOfDay, minute);

            // Appends the time to the date text already in the field. This assumes onDateSet ran
            // first and that the text still reads in the date pattern.
            String datetimeText = input.getText() + timeText;

            input.setText(DateUtils.convertFormat(datetimeText, this.datePattern + " HH:mm:ss", this.datePattern + " " + this.timePattern));
        }
    }
}
