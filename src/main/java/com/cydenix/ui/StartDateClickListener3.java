/*
 * Opens a date picker for ChartReimburse's begin date, seeded from the current field value.
 */
package com.cydenix.ui;

import android.view.View;

import com.component.QCDatePickerDialog;
import com.util.DateUtils;

import java.util.Calendar;

class StartDateClickListener3 implements View.OnClickListener {
	final ChartReimburse parent;

	StartDateClickListener3(ChartReimburse parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(View view) {
		// The picker is seeded from beginDateEdit, and StartDatePickedListener writes the pick back
		// to beginDateEdit.
		this.parent.hideSoftInput(this.parent.beginDateEdit);
		// The field must parse as yyyy-MM-dd. The zero-based Calendar.MONTH goes to the picker
		// unchanged, and StartDatePickedListener adds 1 back.
		Calendar calendarStart = DateUtils.toCalendar(
				this.parent.beginDateEdit.getText().toString(), "yyyy-MM-dd");
		int syear = calendarStart.get(Calendar.YEAR);
		int smonth = calendarStart.get(Calendar.MONTH);
		int sday = calendarStart.get(Calendar.DAY_OF_MONTH);
		QCDatePickerDialog dialogStart = new QCDatePickerDialog(this.parent, 0,
				new StartDatePickedListener(this), syear, smonth,
				sday, true);
		dialogStart.show();
	}
}
