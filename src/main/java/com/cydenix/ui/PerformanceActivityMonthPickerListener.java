/*
 * Opens a date picker seeded from activity.date, parsed with the yyyy-MM pattern into
 * activity.calendar; the pick goes to PerformanceActivityMonthPickedListener, which reaches the
 * activity through this listener's field.
 */
package com.cydenix.ui;

import android.view.View;

import com.component.QCDatePickerDialog;

import java.util.Calendar;

class PerformanceActivityMonthPickerListener implements View.OnClickListener {
	final PerformanceActivity activity;

	PerformanceActivityMonthPickerListener(PerformanceActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.calendar = com.util.DateUtils.toCalendar(activity.date, "yyyy-MM");
		QCDatePickerDialog dialog = new QCDatePickerDialog(
				activity,
				0,
				new PerformanceActivityMonthPickedListener(
						this), activity.calendar
						.get(Calendar.YEAR), activity.calendar
						.get(Calendar.MONTH), activity.calendar
						.get(Calendar.DAY_OF_MONTH), false);
		dialog.show();

	}
}
