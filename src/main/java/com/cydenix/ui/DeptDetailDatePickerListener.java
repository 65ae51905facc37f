/*
 * Date-picked callback that turns the picker's year, month and day into a zero-padded
 * year-month-day string and writes it into the owning screen's end-date field.
 */
package com.cydenix.ui;

import android.widget.DatePicker;

import com.component.OnDatePickedListener;

class DeptDetailDatePickerListener implements OnDatePickedListener
{
	DatePickerClickListener4 owner = null;
	
	
	DeptDetailDatePickerListener(DatePickerClickListener4 o)
	{
		owner = o;
	}
	
	
	@Override
	public void onDateSet(DatePicker view, int year, int month, int day)
	{
		// DatePicker months start at 0, hence month + 1; %02d pads, so month index 0 with day 5
		// gives "01" and "05".
		String result = String.format("%d-%02d-%02d", Integer.valueOf(year), Integer.valueOf(month + 1), Integer.valueOf(day));

		// Written to endDateEdit on the owner of the DatePickerClickListener4.
		owner.owner.endDateEdit.setText(result);
	}

}
