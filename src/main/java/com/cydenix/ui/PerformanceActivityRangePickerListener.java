/*
 * Opens a date picker on the month in activity.date, parsed with yyyy-MM into activity.calendar;
 * the picked date goes to PerformanceActivityRangePickedListener, which loads users rather than
 * orders.
 */
package com.cydenix.ui;

import android.view.View;

import com.component.QCDatePickerDialog;

import java.util.Calendar;

class PerformanceActivityRangePickerListener implements View.OnClickListener {
	final PerformanceActivity activity;

	PerformanceActivityRangePickerListener(PerformanceActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.calendar = com.util.DateUtils.toCalendar(activity.date, "yyyy-MM");
		QCDatePickerDialog dialog = new QCDatePickerDialog(
				activity,
				0,
				new PerformanceActivityRangePickedListener(this),
				activity.calendar.get(Calendar.YEAR),
				activity.calendar.get(Calendar.MONTH),
				activity.calendar
						.get(Calendar.DAY_OF_MONTH), false);
		dialog.show();

	}
}
