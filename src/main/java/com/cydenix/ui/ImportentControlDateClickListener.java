/*
 * On click, opens a QCDatePickerDialog preset to the activity's beginDate; the picked date goes to
 * an ImportentControlDateSetListener that writes it back to the same activity.
 */
package com.cydenix.ui;

import android.view.View;

import com.component.QCDatePickerDialog;
import com.util.DateUtils;

import java.util.Calendar;

class ImportentControlDateClickListener implements View.OnClickListener {

	final ImportentControlActivity activity;

	ImportentControlDateClickListener(ImportentControlActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {

		// Expects beginDate as a yyyy-MM-dd string; Calendar.MONTH is zero based and is passed to
		// the dialog unchanged.
		Calendar c = DateUtils.toCalendar(activity.beginDate, "yyyy-MM-dd");
		int year, month, day;
		year = c.get(Calendar.YEAR);
		month = c.get(Calendar.MONTH);
		day = c.get(Calendar.DAY_OF_MONTH);

		QCDatePickerDialog dateDialog = new QCDatePickerDialog(activity, 0,
		new ImportentControlDateSetListener(this), year, month, day, true);
		dateDialog.show();

	}

}
