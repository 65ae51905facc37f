/*
 * Stores the picked date in DateRangeDialog.endDate as yyyy-MM-dd and shows it in the end field.
 */
package com.ralritor.flows;

import android.widget.DatePicker;

import com.component.OnDatePickedListener;

class EndDatePickListener implements OnDatePickedListener
{

	final EndDateClickListener owner;

	EndDatePickListener(EndDateClickListener owner)
	{
		this.owner=owner;
	}

	@Override
	public void onDateSet(DatePicker view, int year, int month, int day)
	{
		// month is zero-based and is padded to two digits, so month 0, day 7 becomes -01-07.
		owner.owner.endDate = String.format("%d-%02d-%02d", year, month + 1, day);
		owner.owner.holder.endTimeEdit.setText(owner.owner.endDate);

	}
}
