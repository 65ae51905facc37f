/*
 * After a throttled click, hides the keyboard and opens a date-time picker preset seven days after
 * a base date. The chosen value is written back in pickerFormat.
 */
package com.galvotec;

import android.view.View;
import android.widget.EditText;

import com.component.DateTimePickerDialog;
import com.util.DateUtils;

import java.util.Calendar;

class WeekDatePickerClickListener implements View.OnClickListener {
	
	final private EditText input;
	private final String pickerFormat;
	private final String baseDate;
	final FormBuilder2 owner;
	
	WeekDatePickerClickListener(FormBuilder2 owner, EditText tv, String baseDate, String pickerFormat) {
		super();
		this.owner = owner;
		this.input = tv;
		this.baseDate = baseDate;
		this.pickerFormat = pickerFormat;
	}
	
	@Override
	public void onClick(View vs) {
		//防止重复点击
		if(!com.galvotec.ClickThrottle.isFastClick()){
			this.owner.hideKeyboard(this.input);
			// baseDate must be in yyyy-MM-dd, and the shifted date is produced and parsed with
			// that same pattern.
			String weekLaterDate = DateUtils.addDays(this.baseDate, 7, "yyyy-MM-dd");

			Calendar calendar = DateUtils.toCalendar(weekLaterDate, "yyyy-MM-dd");
			int year = calendar.get(Calendar.YEAR);
			int monthOfYear = calendar.get(Calendar.MONTH);
			int dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
			// The hour and minute come from a date-only value, so they are whatever toCalendar
			// yields for a date with no time.
			int hour = calendar.get(Calendar.HOUR_OF_DAY);
			int min = calendar.get(Calendar.MINUTE);
			
			DateTimePickerDialog dialog = new DateTimePickerDialog(this.owner.context, 0, 
					new DateTimePickerCallback(this.owner, this.input, this.pickerFormat), year, monthOfYear, dayOfMonth, hour, min);
			dialog.show();
		}
		
	}
}
