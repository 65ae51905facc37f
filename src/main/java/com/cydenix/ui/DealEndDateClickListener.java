/*
 * Opens a date picker preset to the stored endDate. The picked date goes to
 * DealEndDateSetListener, which reaches this listener's document through it.
 */
package com.cydenix.ui;

import android.view.View;

import com.component.QCDatePickerDialog;

import java.util.Calendar;

//点击结束日期项目
class DealEndDateClickListener implements View.OnClickListener {
	final MyDealDocument document;
	
	DealEndDateClickListener(MyDealDocument document) {
		this.document = document;
	}
	
	@Override
	public void onClick(View v) {
		// Calendar.MONTH is zero-based and is passed on unchanged. DealEndDateSetListener adds one
		// back when it formats the picked date.
		Calendar calendar = com.util.DateUtils.toCalendar(document.endDate, "yyyy-MM-dd");
		QCDatePickerDialog dialog = new QCDatePickerDialog(document,
				0,
				new DealEndDateSetListener(this), calendar.get(Calendar.YEAR),
				calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH),
				true);
		dialog.show();
	}
}
