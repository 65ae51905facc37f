/*
 * Opens a date picker for the start of the document filter range. The picker is preset to the
 * current beginDate, and StartDatePickListener receives the choice.
 */
package com.cydenix.ui;

import android.view.View;

import com.component.QCDatePickerDialog;
import com.util.DateUtils;

import java.util.Calendar;

class StartDateClickListener2 implements View.OnClickListener {
	
	StartDateClickListener2(final OfficialDocumentActivity parent) {
		this.activity = parent;
	}

	@Override
	public void onClick(View v) {
		// beginDate is parsed as yyyy-MM-dd, and the Calendar's zero-based MONTH is passed
		// straight to the picker.
		Calendar beginDate = DateUtils.toCalendar(this.activity.beginDate, "yyyy-MM-dd");
		QCDatePickerDialog startickerDialog = new QCDatePickerDialog(this.activity, 0, new StartDatePickListener(this), beginDate.get(Calendar.YEAR), beginDate.get(Calendar.MONTH), beginDate.get(Calendar.DAY_OF_MONTH), true);
		startickerDialog.show();
	}
	final OfficialDocumentActivity activity;
}
