/*
 * Date-picked callback that formats the chosen date as yyyy-MM-dd and stores it both in the
 * activity's beginDate and in its begin-time field.
 */
package com.cydenix.ui;

import android.widget.DatePicker;

import com.component.OnDatePickedListener;

class ApprovedDetailStartDateSetListener implements OnDatePickedListener {
    final ApprovedDetailStartDateListener owner;

    ApprovedDetailStartDateSetListener(ApprovedDetailStartDateListener activity) {
        this.owner = activity;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        // monthOfYear is zero-based, so month index 2 and day 5 give the suffix -03-05.
        String intervalDate = String.format("%d-%02d-%02d", year, monthOfYear + 1, dayOfMonth);
        owner.owner.beginDate = intervalDate;
        owner.owner.beginTimeText.setText(intervalDate);
    }
}
