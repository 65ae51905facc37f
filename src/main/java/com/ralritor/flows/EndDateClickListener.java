/*
 * Opens a date picker preset to DateRangeDialog's current endDate, parsed as yyyy-MM-dd. The
 * chosen date comes back through EndDatePickListener.
 */
package com.ralritor.flows;

import android.view.View;

import com.component.QCDatePickerDialog;
import com.util.DateUtils;

import java.util.Calendar;

class EndDateClickListener implements View.OnClickListener
{

	final DateRangeDialog owner;

	EndDateClickListener(DateRangeDialog owner)
	{
		this.owner=owner;
	}

	@Override
	public void onClick(View view)
	{
		Calendar c = DateUtils.toCalendar(owner.endDate, "yyyy-MM-dd");
		// Calendar.MONTH is zero-based and is passed unchanged. The pick listener adds one when it
		// formats the date.
		QCDatePickerDialog datetimeDialog = new QCDatePickerDialog(
				owner.context, new EndDatePickListener(this), c
				.get(Calendar.YEAR), c.get(Calendar.MONTH),
				c.get(Calendar.DAY_OF_MONTH));
		datetimeDialog.show();

	}
}
