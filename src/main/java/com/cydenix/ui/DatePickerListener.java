/*
 * Stores the picked end date in the activity as year-month-day and shows it in the end-time view.
 */
package com.cydenix.ui;

import android.widget.DatePicker;

import com.component.OnDatePickedListener;

class DatePickerListener implements OnDatePickedListener{
	private final EndDateClickListener2 outer;
	DatePickerListener(EndDateClickListener2 outer_){
		outer=outer_;
	}
	@Override
	public void onDateSet(DatePicker view, int year, int month,
			int dayOfMonth) {
		OfficialDocumentActivity activity = outer.activity;
		// month arrives zero-based, hence the +1: month 0 and day 7 give "-01-07" after the year.
		activity.endDate = String.format("%d-%02d-%02d", year, month + 1, dayOfMonth);
		activity.endTimeView.setText(activity.endDate);
	}
	
}
