package com.cydenix.ui;

import android.view.View;

class ReportActionClickListener implements View.OnClickListener {
    final SendReport report;

    ReportActionClickListener(SendReport report) {
        this.report = report;
    }

    @Override
    public void onClick(View v) {
        // Only opens the action menu; no report state is read.
        this.report.showActionMenu();
    }
}
