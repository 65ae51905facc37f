/*
 * Opens a date picker on My_Info, preset to the birthday shown in birthText or to today when it is
 * blank, and hands the chosen date to BirthdayDateSetListener.
 */
package com.cydenix.ui;

import android.view.View;

import com.component.QCDatePickerDialog;
import com.util.DateUtils;

import java.util.Calendar;

class BirthdayPickerClickListener implements View.OnClickListener {
	final My_Info owner;
	BirthdayPickerClickListener(My_Info owner) {
		this.owner = owner;
	}
	@Override
	public void onClick(View v) {
		String dates = owner.birthText.getText().toString().trim();
		// Default to today when no birthday is set yet
		if (dates.equals("")) dates = DateUtils.formatNow("yyyy-MM-dd");
		// The text must be in yyyy-MM-dd form for this parse; Calendar.MONTH is zero-based, which
		// the date listener undoes with im+1.
		Calendar c = DateUtils.toCalendar(dates,"yyyy-MM-dd");
		new QCDatePickerDialog(owner,0,
				new BirthdayDateSetListener(this),
				c.get(Calendar.YEAR),
				c.get(Calendar.MONTH),
				c.get(Calendar.DATE),
                true).show();
	}
}
