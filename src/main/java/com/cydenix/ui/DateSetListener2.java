/*
 * Writes a picked date into the modify screen's beginDateEdit, reached through the
 * DatePickerClickListener3 that created this listener.
 */
package com.cydenix.ui;

import android.widget.DatePicker;

import com.component.OnDatePickedListener;

class DateSetListener2 implements OnDatePickedListener {
	final DatePickerClickListener3 owner;
	
	DateSetListener2(DatePickerClickListener3 listener){
		this.owner = listener;
	}

	@Override
	public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
		// The month is zero-based and is padded to two digits, so a month of 0 with day 7 ends in
		// "-01-07".
		String date = String.format("%d-%02d-%02d", year, month + 1, dayOfMonth);
		owner.modify.beginDateEdit.setText(date);
	}
}
