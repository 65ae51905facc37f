/*
 * Writes the date picked in the begin-date dialog into beginDateEdit, which it reaches through its
 * StartDatePickerListener.
 */
package com.cydenix.ui;

import android.widget.DatePicker;

import com.component.OnDatePickedListener;

class StartDateSetListener2
	implements OnDatePickedListener
{
	final StartDatePickerListener startClickListener;

	StartDateSetListener2(StartDatePickerListener listener)
	{
		super();
		startClickListener = listener;
	}

	@Override
	public void onDateSet(DatePicker datepicker, int y, int m, int d)
	{
		// The picker month is zero-based and %02d pads to two digits, so m=11 and d=9 produce
		// "-12-09".
		String date = String.format("%d-%02d-%02d", new Object[] {
			Integer.valueOf(y), Integer.valueOf(m + 1), Integer.valueOf(d)
		});
		startClickListener.reimburseModify.beginDateEdit.setText(date);
	}
}
