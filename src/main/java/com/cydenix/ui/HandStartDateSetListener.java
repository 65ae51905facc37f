/*
 * Writes a picked begin date into the document as yyyy-MM-dd text and shows it in the begin field.
 */
package com.cydenix.ui;

import android.widget.DatePicker;

import com.component.OnDatePickedListener;

//点击开始日期控件
class HandStartDateSetListener implements OnDatePickedListener {
	final HandStartDateClickListener parent;
	
	HandStartDateSetListener(HandStartDateClickListener parent) {
		this.parent = parent;
	}
	
	@Override
	public void onDateSet(DatePicker dayPicker, int year, int month,
			int dayOfMonth) {
		// The month arrives zero-based, hence month + 1: month 0 and day 9 format as -01-09.
		parent.document.beginDate = String.format("%d-%02d-%02d", year,
				month + 1, dayOfMonth);
		parent.document.beginTimeText.setText(parent.document.beginDate);
	}
}
