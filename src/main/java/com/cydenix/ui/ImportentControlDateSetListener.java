/*
 * Writes a picked date back to the ImportentControlActivity as beginDate and as its begin-time
 * label text.
 */
package com.cydenix.ui;

import android.widget.DatePicker;

import com.component.OnDatePickedListener;

class ImportentControlDateSetListener implements OnDatePickedListener {

	final ImportentControlDateClickListener dateClick;

	ImportentControlDateSetListener(ImportentControlDateClickListener dateClick) {
		this.dateClick = dateClick;
	}

	@Override
	public void onDateSet(DatePicker datePicker, int year, int month, int day) {
		// Picker months are zero based, so month 2 and day 7 become 03-07, the yyyy-MM-dd form the
		// click listener parses back.
		dateClick.activity. beginDate = String.format("%d-%02d-%02d", year, month + 1, day);
		dateClick.activity. beginTimeView.setText(dateClick.activity. beginDate);
	}

}
