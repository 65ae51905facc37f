/*
 * Shows a date picker on click. It is preset to the document's beginDate, parsed with the
 * yyyy-MM-dd pattern, and picks are delivered to an ApprovedReplyDateListener that holds this
 * listener.
 */
package com.cydenix.ui;

import android.view.View;

import com.component.QCDatePickerDialog;
import com.util.DateUtils;

import java.util.Calendar;

class DatePickerClickListener2 implements View.OnClickListener {
	final AllDocument document;

	DatePickerClickListener2(AllDocument document) {
		this.document = document;
	}

	@Override
	public void onClick(View v) {
		// The year, month and day fields of this calendar become the picker's initial selection.
		Calendar calendar = DateUtils.toCalendar(document.beginDate,"yyyy-MM-dd");
		QCDatePickerDialog dateDialog = new QCDatePickerDialog(
				document, 0,
				new ApprovedReplyDateListener(
						DatePickerClickListener2.this), calendar
						.get(Calendar.YEAR), calendar
						.get(Calendar.MONTH), calendar
						.get(Calendar.DAY_OF_MONTH), true);
		dateDialog.show();
	}
}
