/*
 * After a throttled click, hides the keyboard and opens a date-time picker preset to a given
 * date-time. The chosen value is written back to the EditText in pickerFormat.
 */
package com.galvotec;

import android.view.View;
import android.widget.EditText;

import com.component.DateTimePickerDialog;
import com.util.DateUtils;

import java.util.Calendar;

class DateTimePickerClickListener implements View.OnClickListener {
	
	final private EditText input;
	private final String pickerFormat;
	private final String dateText;
	final FormBuilder2 owner;
	
	DateTimePickerClickListener(FormBuilder2 owner, EditText tv, String dateText, String pickerFormat) {
		super();
		this.owner = owner;
		this.input = tv;
		this.dateText = dateText;
		this.pickerFormat = pickerFormat;
	}
	
	@Override
	public void onClick(View vs) {
		//防止重复点击
		if(!com.galvotec.ClickThrottle.isFastClick()){
		
			this.owner.hideKeyboard(this.input);
			
			// dateText must follow yyyy-MM-dd HH:mm:ss for the picker to be preset to its date,
			// hour and minute.
			Calendar calendar = DateUtils.toCalendar(this.dateText, "yyyy-MM-dd HH:mm:ss");
			int year = calendar.get(Calendar.YEAR);
			int monthOfYear = calendar.get(Calendar.MONTH);
			int dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
			int hour = calendar.get(Calendar.HOUR_OF_DAY);
			int min = calendar.get(Calendar.MINUTE);
			
			// pickerFormat only shapes the text written back; it is separate from the fixed
			// pattern used to read dateText.
			DateTimePickerDialog dialog = new DateTimePickerDialog(this.owner.context, 0, 
					new DateTimePickerCallback(this.owner, this.input, this.pickerFormat), year, monthOfYear, dayOfMonth, hour, min);
			dialog.show();
		}
	}
}
