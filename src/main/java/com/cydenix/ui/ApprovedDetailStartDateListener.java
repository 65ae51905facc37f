/*
 * Click handler that opens a date picker preset to the stored beginDate. The picked value comes
 * back through ApprovedDetailStartDateSetListener, which reaches the activity through this
 * listener's owner field.
 */
package com.cydenix.ui;

import android.view.View;

import com.component.QCDatePickerDialog;
import com.util.DateUtils;

import java.util.Calendar;

class ApprovedDetailStartDateListener implements View.OnClickListener {
    final ApprovedDetail owner;

    ApprovedDetailStartDateListener(ApprovedDetail activity) {
        this.owner = activity;
    }

    @Override
    public void onClick(View v) {
        Calendar calendar = DateUtils.toCalendar(owner.beginDate, "yyyy-MM-dd");
        new QCDatePickerDialog(owner,
                0,
                new ApprovedDetailStartDateSetListener(this),
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH),
                true
        ).show();
    }
}
