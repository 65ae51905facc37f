/*
 * Resets the report form's dataset and control choice when clicked: it hides both panels, blanks
 * the control name and the three stored id and JSON strings, and calls AppDataDao.clearFilePaths
 * with 666.
 */
package com.cydenix.ui;

import android.view.View;

import com.ralritor.net.AppDataDao;

class ClearReportClickListener implements View.OnClickListener {
    final SendReport report;

    ClearReportClickListener(SendReport report) {
        this.report = report;
    }

    @Override
    public void onClick(View v) {
        this.report.datasetLayout.setVisibility(View.GONE);
        this.report.controlLayout.setVisibility(View.GONE);
        this.report.controlName.setText("");
        this.report.marjorctlId = "";
        this.report.lastStepId = "";
        this.report.datasetJson = "";
        AppDataDao.clearFilePaths(666);
    }
}
