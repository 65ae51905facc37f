/*
 * Hides the keyboard for beginDateEdit and opens a QCDatePickerDialog preset five days before
 * today. StartDateSetListener2 writes the picked date into beginDateEdit.
 */
package com.cydenix.ui;

import android.view.View;

import java.util.Calendar;

import com.component.QCDatePickerDialog;
import com.util.DateUtils;

class StartDatePickerListener
	implements android.view.View.OnClickListener
{
	final MainReimburseModify reimburseModify;

	StartDatePickerListener(MainReimburseModify modify)
	{
		super();
		reimburseModify = modify;
	}

	@Override
	public void onClick(View view)
	{
		reimburseModify.hideSoftInput(reimburseModify.beginDateEdit);
		// addDays shifts today's yyyy-MM-dd text by -5 before it is parsed into a Calendar, so on
		// the 3rd of a month the picker starts in the previous month.
		Calendar calendar = DateUtils.toCalendar(DateUtils.addDays(DateUtils.formatNow("yyyy-MM-dd"), -5, "yyyy-MM-dd"), "yyyy-MM-dd");
		QCDatePickerDialog qcdatepickerdialog = new QCDatePickerDialog(reimburseModify, 0, new StartDateSetListener2(this), calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), true);
		qcdatepickerdialog.show();
	}
}
