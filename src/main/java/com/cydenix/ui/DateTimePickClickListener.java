package com.cydenix.ui;

import android.view.View;

import com.component.DateTimePickerDialog;
import com.util.DateUtils;

import java.util.Calendar;

class DateTimePickClickListener implements android.view.View.OnClickListener {
	final SendResult0 result;

	DateTimePickClickListener(SendResult0 result) {
		this.result = result;
	}

	@Override
	public void onClick(View v) {
		Calendar instance;
		String timeString = result.finishTimeText.getText().toString().trim();
		// 2009年01月01日01:01:01
		String timeFormat = "yyyy年MM月dd日HH:mm:ss";
		// The text is expected as yyyy年MM月dd日HH:mm. The appended ":00" supplies the seconds the
		// format needs.
		instance = DateUtils.toCalendar(timeString + ":00", timeFormat);
		int _year = instance.get(Calendar.YEAR);
		// The month stays zero-based here, and DateTimePickedListener adds 1 when writing it back.
		int _month = instance.get(Calendar.MONTH);
		int _day = instance.get(Calendar.DATE);
		int _hour = instance.get(Calendar.HOUR_OF_DAY);
		int _minute = instance.get(Calendar.MINUTE);
		DateTimePickerDialog dialog = new DateTimePickerDialog(result,
				0, new DateTimePickedListener(result), _year, _month,
				_day, _hour, _minute);
		dialog.show();
	}
}
