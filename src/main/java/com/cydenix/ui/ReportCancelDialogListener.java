package com.cydenix.ui;

import android.content.DialogInterface;

class ReportCancelDialogListener implements DialogInterface.OnClickListener {
    final SendReport report;

    ReportCancelDialogListener(SendReport report) {
        this.report = report;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Dismisses the dialog, then closes the page, whichever button was pressed.
        dialog.dismiss();
        this.report.sendAndFinish();
    }
}
