/*
 * Opens a date picker preset to the stored beginDate. The picked date goes to
 * HandStartDateSetListener, which reaches this listener's document through it.
 */
package com.cydenix.ui;

import android.view.View;

import com.component.QCDatePickerDialog;

import java.util.Calendar;

//点击开始日期项目
class HandStartDateClickListener implements View.OnClickListener {
	final MyHandDocument document;
	
	HandStartDateClickListener(MyHandDocument document) {
		this.document = document;
	}
	
	@Override
	public void onClick(View v) {
		// Calendar.MONTH is zero-based and is passed on unchanged. HandStartDateSetListener adds
		// one back when it formats the picked date.
		Calendar calendar = com.util.DateUtils.toCalendar(document.beginDate, "yyyy-MM-dd");
		QCDatePickerDialog dialog = new QCDatePickerDialog(document,
				0,
				new HandStartDateSetListener(this), calendar.get(Calendar.YEAR),
				calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH),
				true);
		dialog.show();
	}
}
