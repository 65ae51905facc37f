/*
 * Hides the keyboard for endDateEdit and opens a QCDatePickerDialog preset to today.
 * EndDateSetListener2 writes the picked date back into endDateEdit.
 */
package com.cydenix.ui;

import android.view.View;

import java.util.Calendar;

import com.component.QCDatePickerDialog;
import com.util.DateUtils;

class EndDatePickerListener
	implements android.view.View.OnClickListener
{
	final MainReimburseModify reimburseModify;

	EndDatePickerListener(MainReimburseModify modify)
	{
		super();
		reimburseModify = modify;
	}

	@Override
	public void onClick(View view)
	{
		reimburseModify.hideSoftInput(reimburseModify.endDateEdit);
		// Today is round-tripped through its yyyy-MM-dd text into a Calendar. Calendar.MONTH is
		// zero-based, as the picker expects, and EndDateSetListener2 adds 1 back.
		Calendar calendar = DateUtils.toCalendar(DateUtils.formatNow("yyyy-MM-dd"), "yyyy-MM-dd");
		QCDatePickerDialog qcdatepickerdialog = new QCDatePickerDialog(reimburseModify, 0, new EndDateSetListener2(this), calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), true);
		qcdatepickerdialog.show();
	}
}
