/*
 * Records the picked date in DateRangeDialog.startDate, so the next picker opens there, and shows
 * it in the start field.
 */
package com.ralritor.flows;

import android.widget.DatePicker;

import com.component.OnDatePickedListener;

class StartDatePickListener implements OnDatePickedListener
{

	final StartDateClickListener owner;

	StartDatePickListener(StartDateClickListener owner)
	{
		this.owner=owner;
	}

	@Override
	public void onDateSet(DatePicker view, int year, int month, int day)
	{

		// The month becomes one-based and zero-padded, so month 11, day 3 becomes -12-03.
		owner.owner.startDate = String.format("%d-%02d-%02d", year,
				month + 1, day);
		owner.owner.holder.startTimeEdit.setText(owner.owner.startDate);
	}
}
