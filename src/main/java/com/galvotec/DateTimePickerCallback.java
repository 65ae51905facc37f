/*
 * Writes the date and time chosen in a DateTimePickerDialog into an EditText, using a pattern the
 * caller gives. onDateSet writes the date first, then onTimeSet appends the time and reformats the
 * text.
 */
package com.galvotec;

import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TimePicker;

import com.component.DateTimePickerListener;
import com.util.DateUtils;

class DateTimePickerCallback implements DateTimePickerListener{

	final FormBuilder2 owner;
	private String fullPattern;
	private String datePattern;
	private String timePattern;
	private EditText target;

	public DateTimePickerCallback(FormBuilder2 owner, EditText target, String pattern) {
		this.owner = owner;
		this.target = target;
		this.fullPattern = pattern;
		// The pattern is split at the first space: "YYYY-MM-DD HH:MM" gives the date part
		// "yyyy-MM-dd" and the time part "HH:mm". With no space there is no time part, and
		// onTimeSet does nothing.
		int idx = pattern.indexOf(" ");
		if(idx > -1) {
			datePattern = pattern.substring(0, idx);
			datePattern = datePattern.replaceAll("Y", "y");
			datePattern = datePattern.replaceAll("D", "d");
			timePattern = pattern.substring(idx+1);
			timePattern = timePattern.replaceAll("M", "m");
			timePattern = timePattern.replaceAll("S", "S");
		} else {
			datePattern = pattern;
			timePattern = "";
		}
	}

	@Override
	public void onDateSet(DatePicker view, int year, int monthOfYear,
							int dayOfMonth) {
		// Picker months are 0-based, hence the +1.
		String date = String.format("%d-%02d-%02d", year, monthOfYear+1, dayOfMonth);
		date = DateUtils.convertFormat(date, "yyyy-MM-dd", this.datePattern);
		this.target.setText(date);
	}

	@Override
	public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
		if(!this.timePattern.equals("")) {
			String time = String.format(" %02d:%02d:00", hourOfDay, minute);
			// Relies on the field holding only the date in datePattern, as onDateSet leaves it,
			// before the time is appended.
			String temp = this.target.getText() + time;
			temp = DateUtils.convertFormat(temp, this.datePattern + " HH:mm:ss", this.datePattern + " " + this.timePattern);
			this.target.setText(temp);
		}
	}
}
