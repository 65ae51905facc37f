/*
 * Resets the dataset and control section of the send screen: both panels are hidden, and the
 * control name, its ids and the dataset JSON are blanked.
 */
package com.cydenix.ui;

import android.view.View;

import com.ralritor.net.AppDataDao;

/**
 * 移除表单按钮 OnClickListener
 */
class ClearFormListener implements android.view.View.OnClickListener {
    final SendTempReportActivity owner;

    ClearFormListener(SendTempReportActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.datasetLayout.setVisibility(View.GONE);
        owner.controlLayout.setVisibility(View.GONE);
        owner.controlNameText.setText("");
        owner.markId = "";
        owner.lastMarkId = "";
        owner.datasetJson = "";
        // Type 666 is the file type ReportDetailLoadListener saves dataset files under, so a
        // loaded report's dataset files are dropped too.
        AppDataDao.clearFilePaths(666);
    }
}
