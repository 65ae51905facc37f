/*
 * Click listener that opens a date picker preset to the document screen's current end date.
 * DocumentDatePickListener writes the picked day back.
 */
package com.cydenix.ui;

import android.view.View;

import com.component.QCDatePickerDialog;
import com.util.DateUtils;

import java.util.Calendar;

class DocumentDateClickListener implements View.OnClickListener {
    final AllDocument documentActivity;

    DocumentDateClickListener(AllDocument activity) {
        documentActivity = activity;
    }

    @Override
    public void onClick(View v) {
        // endDate must parse as yyyy-MM-dd. The Calendar's zero-based month is passed unchanged,
        // and the pick listener adds one back.
        Calendar c = DateUtils.toCalendar(this.documentActivity.endDate, "yyyy-MM-dd");
        QCDatePickerDialog pickerDialog = new QCDatePickerDialog(this.documentActivity, 0, new DocumentDatePickListener(this), c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH), true);
        pickerDialog.show();
    }
}
