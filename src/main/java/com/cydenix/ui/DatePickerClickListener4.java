/*
 * Opens a date picker for the AddMainReimburseItemsModify screen after hiding the soft keyboard
 * for endDateEdit. The chosen date goes to a DeptDetailDatePickerListener built around this
 * listener.
 */
package com.cydenix.ui;

import android.view.View;

import com.component.QCDatePickerDialog;
import com.util.DateUtils;

import java.util.Calendar;

class DatePickerClickListener4 implements View.OnClickListener {
	final AddMainReimburseItemsModify owner;
	
	DatePickerClickListener4(AddMainReimburseItemsModify activity){
		this.owner = activity;
	}

	@Override
	public void onClick(View arg0) {
		owner.hideSoftInput(owner.endDateEdit);

		// Today's date is formatted and parsed back into a Calendar to seed the dialog;
		// Calendar.MONTH is zero-based, so the first month arrives as 0.
		String dateStr = DateUtils.formatNow("yyyy-MM-dd");
		Calendar date = DateUtils.toCalendar(dateStr, "yyyy-MM-dd");

		QCDatePickerDialog quantityPickerDialog = new QCDatePickerDialog(
				owner, 0,
				new DeptDetailDatePickerListener(this), date.get(Calendar.YEAR), date
						.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH), true);
		quantityPickerDialog.show();
	}
}
