/*
 * Opens a date picker for the end of the document filter range. The picker is preset to the
 * current endDate, and a DatePickerListener receives the chosen date.
 */
package com.cydenix.ui;

import android.view.View;

import com.component.QCDatePickerDialog;
import com.util.DateUtils;

import java.util.Calendar;

class EndDateClickListener2 implements View.OnClickListener {
	
	EndDateClickListener2(final OfficialDocumentActivity parent) {
		this.activity = parent;
	}

	@Override
	public void onClick(View v) {
		// endDate is parsed as yyyy-MM-dd to seed the picker.
		Calendar endDate = DateUtils.toCalendar(this.activity.endDate, "yyyy-MM-dd");
		// Calendar.MONTH is zero-based, which matches what a date picker expects, so it is passed
		// through unchanged.
		QCDatePickerDialog endPickerDialog = new QCDatePickerDialog(this.activity, 0, new DatePickerListener(this), endDate.get(Calendar.YEAR), endDate.get(Calendar.MONTH), endDate.get(Calendar.DAY_OF_MONTH), true);
		endPickerDialog.show();
	}
	final OfficialDocumentActivity activity;
}
