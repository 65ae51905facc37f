package com.cydenix.ui;

import android.view.View;

class ReportActionClickListener implements View.OnClickListener {
    final SendReport report;

    ReportActionClickListener(SendReport report) {
        this.report = report;
    }

    @Override
    public void onClick(View v) {
        // The back button asks, as the back key does, whether to keep the report as a draft.
        this.report.handleBackAction();
    }
}
