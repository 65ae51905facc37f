package com.cydenix.ui;

import android.widget.DatePicker;

import com.component.OnDatePickedListener;

/**
 * Stores the picked start date on the document list screen as yyyy-MM-dd and shows it in the begin
 * field.
 */
class StartDatePickListener implements OnDatePickedListener {
	
	StartDatePickListener(final StartDateClickListener2 parent) {
		this.parent = parent;
	}

	@Override
	public void onDateSet(DatePicker datePicker, int year, int monthOfYear,
			int dayOfMonth) {
		// monthOfYear is zero-based, so month 0 and day 5 become "-01-05". Both parts are
		// zero-padded to two digits.
		this.parent.activity.beginDate = String.format("%d-%02d-%02d", year, monthOfYear + 1, dayOfMonth);
		this.parent.activity.beginTimeView.setText(this.parent.activity.beginDate);
	}
	final StartDateClickListener2 parent;
}
