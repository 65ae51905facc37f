/*
 * Opens a date picker seeded with ChartReimburse's current end date, after hiding the keyboard
 * from that field.
 */
package com.cydenix.ui;

import android.view.View;

import com.component.QCDatePickerDialog;
import com.util.DateUtils;

import java.util.Calendar;

class EndDateClickListener3 implements View.OnClickListener {
	final ChartReimburse activity;

	EndDateClickListener3(ChartReimburse activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		// The picker is seeded from endDateEdit, and the pick is handled by DateSetListener.
		this.activity.hideSoftInput(this.activity.endDateEdit);
		// The field must hold yyyy-MM-dd. Calendar.MONTH is zero-based and goes to the picker
		// unchanged.
		Calendar calendarEnd = DateUtils.toCalendar(
				this.activity.endDateEdit.getText().toString(), "yyyy-MM-dd");
		int eyear = calendarEnd.get(Calendar.YEAR);
		int emonth = calendarEnd.get(Calendar.MONTH);
		int eday = calendarEnd.get(Calendar.DAY_OF_MONTH);
		QCDatePickerDialog dialogEnd = new QCDatePickerDialog(this.activity, 0,
				new DateSetListener(this), eyear, emonth, eday,
				true);
		dialogEnd.show();
	}
}
