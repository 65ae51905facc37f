package com.component;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TimePicker;

/**
 * 日期和时间选择控件（弹出框）: a date picker above a 24-hour time picker. The confirm button
 * reports the date and then the time to the listener; the month is zero-based, as DatePicker
 * gives it.
 */
public class DateTimePickerDialog extends AlertDialog implements DialogInterface.OnClickListener {

	private final DatePicker datePicker;
	private final TimePicker timePicker;
	private final DateTimePickerListener listener;

	public DateTimePickerDialog(Context context, int theme, DateTimePickerListener listener, int year,
			int monthOfYear, int dayOfMonth, int hourOfDay, int minute) {
		super(context, theme);
		this.listener = listener;
		setButton(BUTTON_POSITIVE, "确 定", this);
		setButton(BUTTON_NEGATIVE, "取 消", this);
		datePicker = new DatePicker(getContext());
		datePicker.init(year, monthOfYear, dayOfMonth, null);
		timePicker = new TimePicker(getContext());
		timePicker.setIs24HourView(Boolean.TRUE);
		timePicker.setCurrentHour(hourOfDay);
		timePicker.setCurrentMinute(minute);
		LinearLayout layout = new LinearLayout(getContext());
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.addView(datePicker);
		layout.addView(timePicker);
		ScrollView scrollView = new ScrollView(getContext());
		scrollView.addView(layout);
		setView(scrollView);
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (which == BUTTON_POSITIVE && listener != null) {
			// Clearing focus commits a value still being typed into a spinner.
			datePicker.clearFocus();
			timePicker.clearFocus();
			listener.onDateSet(datePicker, datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
			listener.onTimeSet(timePicker, timePicker.getCurrentHour(), timePicker.getCurrentMinute());
		}
	}
}
