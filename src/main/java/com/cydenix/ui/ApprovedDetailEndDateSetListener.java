/*
 * Date-picked callback that formats the chosen date as yyyy-MM-dd and stores it both in the
 * activity's endDate and in its end-time field.
 */
package com.cydenix.ui;

import android.widget.DatePicker;

import com.component.OnDatePickedListener;

class ApprovedDetailEndDateSetListener implements OnDatePickedListener {
    final ApprovedDetailEndDateListener owner;

    ApprovedDetailEndDateSetListener(ApprovedDetailEndDateListener activity) {
        this.owner = activity;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        // monthOfYear is zero-based, so month index 2 and day 5 give the suffix -03-05.
        String intervalDate = String.format("%d-%02d-%02d", year, monthOfYear + 1, dayOfMonth);
        owner.owner.endDate = intervalDate;
        owner.owner.endTimeText.setText(intervalDate);
    }
}
