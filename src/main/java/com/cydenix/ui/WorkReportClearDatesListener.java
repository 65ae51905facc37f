/*
 * Click handler that blanks the start and end date views of the work report filter; beginDate and
 * endDate stay as they are until confirmed.
 */
package com.cydenix.ui;

import android.view.View;

class WorkReportClearDatesListener implements View.OnClickListener {

    final LLWorkReport owner;

    WorkReportClearDatesListener(LLWorkReport owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.beginTimeView.setText("");
        owner.endTimeView.setText("");
    }

}
