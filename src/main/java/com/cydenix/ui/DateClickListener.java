/*
 * Click handler that hides the keyboard and opens a QCDatePickerDialog on AddMainReimburseItems,
 * preset to five days before today. The picked date goes to a DatePickerSetListener.
 */
package com.cydenix.ui;

import android.view.View;

import com.component.QCDatePickerDialog;
import com.util.DateUtils;

import java.util.Calendar;

class DateClickListener implements View.OnClickListener {
    final AddMainReimburseItems owner;

    DateClickListener(AddMainReimburseItems items) {
        this.owner = items;
    }

    @Override
    public void onClick(View view) {
        this.owner.hideSoftInput(this.owner.inputView);
        // Today is formatted as yyyy-MM-dd, shifted by -5 days and parsed back. The dialog then
        // receives Calendar.MONTH as is, which is zero-based.
        Calendar calendar = DateUtils.toCalendar(DateUtils.addDays(DateUtils.formatNow("yyyy-MM-dd"), -5, "yyyy-MM-dd"), "yyyy-MM-dd");
        QCDatePickerDialog dialog = new QCDatePickerDialog(this.owner, 0, new DatePickerSetListener(this), calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), true);
        dialog.show();
    }
}
