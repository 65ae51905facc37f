/*
 * Opens ChooseImportControl from the report page for a result under request code 78, which keeps
 * its reply apart from the pickers started with 67 and 500.
 */
package com.cydenix.ui;

import android.content.Intent;
import android.view.View;

class OpenImportControlClickListener implements View.OnClickListener {
    final SendReport report;

    OpenImportControlClickListener(SendReport report) {
        this.report = report;
    }

    @Override
    public void onClick(View v) {
        this.report.startActivityForResult(new Intent(this.report, ChooseImportControl.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP), 78);
    }
}
