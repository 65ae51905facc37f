/*
 * Writes a picked date as yyyy-MM-dd into the begin-date field of the activity behind the owning
 * DateClickListener.
 */
package com.cydenix.ui;

import android.widget.DatePicker;

import com.component.OnDatePickedListener;

class DatePickerSetListener implements OnDatePickedListener {
	final DateClickListener owner;

	DatePickerSetListener(DateClickListener owner) {
		this.owner = owner;
	}

	@Override
	public void onDateSet(DatePicker view, int year, int month, int day) {
		// The picker's month is zero-based, hence the +1: month 0 and day 5 format as -01-05.
		String date = String.format("%d-%02d-%02d", new Object[] {
				Integer.valueOf(year), Integer.valueOf(month + 1),
				Integer.valueOf(day) });

		this.owner.owner.beginDateEdit.setText(date);
	}

}
