/*
 * Empties the begin and end date fields on AllWorkReport. beginDate and endDate change only when
 * the next query copies the fields.
 */
package com.cydenix.ui;

import android.view.View;

class WorkReportClearDatesClickListener implements View.OnClickListener {
    final AllWorkReport owner;

    WorkReportClearDatesClickListener(AllWorkReport owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.beginTimeText.setText("");
        owner.endTimeText.setText("");
    }
}
