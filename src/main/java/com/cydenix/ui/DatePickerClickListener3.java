/*
 * Opens a date picker for the begin date on AddMainReimburseItemsModify, after hiding the keyboard
 * from beginDateEdit. The chosen date is delivered to a DateSetListener2 built around this
 * listener.
 */
package com.cydenix.ui;

import android.view.View;

import java.util.Calendar;

import com.component.QCDatePickerDialog;
import com.util.DateUtils;

class DatePickerClickListener3 implements View.OnClickListener {
    final AddMainReimburseItemsModify modify;

    DatePickerClickListener3(AddMainReimburseItemsModify modify) {
        this.modify = modify;
    }

    @Override
    public void onClick(View view) {
        modify.hideSoftInput(modify.beginDateEdit);
        // The initial selection is today minus five days. Today is formatted as yyyy-MM-dd,
        // shifted by -5 days and parsed back into a Calendar, whose year, month and day seed the
        // dialog.
        Calendar calendar = DateUtils.toCalendar(DateUtils.addDays(DateUtils.formatNow("yyyy-MM-dd"), -5, "yyyy-MM-dd"), "yyyy-MM-dd");
        QCDatePickerDialog dialog = new QCDatePickerDialog(modify, 0, new DateSetListener2(this),
                calendar
                        .get(Calendar.YEAR),
                calendar
                        .get(Calendar.MONTH),
                calendar
                        .get(Calendar.DAY_OF_MONTH),
                true);
        dialog.show();
    }
}
