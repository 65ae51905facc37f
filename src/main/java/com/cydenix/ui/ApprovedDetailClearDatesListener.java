/*
 * Click handler that empties the begin and end date fields; beginDate and endDate keep their
 * values until a date search reads the fields again.
 */
package com.cydenix.ui;

import android.view.View;

class ApprovedDetailClearDatesListener implements View.OnClickListener {
    final ApprovedDetail owner;

    ApprovedDetailClearDatesListener(ApprovedDetail activity) {
        this.owner = activity;
    }

    @Override
    public void onClick(View v) {
        owner.beginTimeText.setText("");
        owner.endTimeText.setText("");
    }
}
