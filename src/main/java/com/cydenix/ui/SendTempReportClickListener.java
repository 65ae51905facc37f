package com.cydenix.ui;

import android.view.View;

class SendTempReportClickListener implements View.OnClickListener {
    final SendTempReport owner;

    SendTempReportClickListener(SendTempReport owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // This only forwards the click; all handling is in SendTempReport.confirmSaveBeforeExit.
        owner.confirmSaveBeforeExit();
    }
}
