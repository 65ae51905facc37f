package com.cydenix.ui;

import android.widget.DatePicker;
import android.widget.TimePicker;

import com.component.DateTimePickerListener;

class DateTimePickedListener implements DateTimePickerListener {
	final SendResult0 result;

	DateTimePickedListener(SendResult0 result) {
		this.result = result;
	}

	@Override
	public void onDateSet(DatePicker view, int year, int monthOfYear,
			int dayOfMonth) {
		// The month arrives zero-based, so 0 becomes "01". The date replaces the field's text and
		// ends with a space.
		String fmt = String.format("%d年%02d月%02d日 ", year, monthOfYear + 1,
				dayOfMonth);
		result.finishTimeText.setText(fmt);
	}

	@Override
	public void onTimeSet(TimePicker view, int hourOfDay, int min) {
		String fmt = String.format("%02d:%02d ", hourOfDay, min);
		// The time is appended to whatever the field holds, so the date must be set first.
		String _str = result.finishTimeText.getText() + fmt;
		result.finishTimeText.setText(_str);
	}
}
