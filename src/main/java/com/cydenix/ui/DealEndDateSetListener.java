/*
 * Writes a picked end date into the document as yyyy-MM-dd text and shows it in the end field.
 */
package com.cydenix.ui;

import android.widget.DatePicker;

import com.component.OnDatePickedListener;

//点击结束日期控件
class DealEndDateSetListener implements OnDatePickedListener {
	final DealEndDateClickListener parent;
	
	DealEndDateSetListener(DealEndDateClickListener parent) {
		this.parent = parent;
	}
	
	@Override
	public void onDateSet(DatePicker dayPicker, int year, int month,
			int dayOfMonth) {
		// The month arrives zero-based, hence month + 1: month 2 and day 5 format as -03-05.
		parent.document.endDate = String.format("%d-%02d-%02d", year,
				month + 1, dayOfMonth);
		parent.document.endTimeView.setText(parent.document.endDate);
	}
}
