/*
 * Writes the date picked in the end-date dialog into endDateEdit, which it reaches through its
 * EndDatePickerListener.
 */
package com.cydenix.ui;

import android.widget.DatePicker;

import com.component.OnDatePickedListener;

class EndDateSetListener2
	implements OnDatePickedListener
{
	final EndDatePickerListener endClickListener;

	EndDateSetListener2(EndDatePickerListener listener)
	{
		super();
		endClickListener = listener;
	}

	@Override
	public void onDateSet(DatePicker datepicker, int y, int m, int d)
	{
		// m is zero-based and %02d pads to two digits, so m=0 and d=5 give "-01-05".
		String date = String.format("%d-%02d-%02d", new Object[] {
			Integer.valueOf(y), Integer.valueOf(m + 1), Integer.valueOf(d)
		});
		endClickListener.reimburseModify.endDateEdit.setText(date);
	}
}
