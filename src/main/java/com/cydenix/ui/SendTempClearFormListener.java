/*
 * Clears the dataset and control section on SendTempReport: hides both panels, blanks the control
 * name, marId, lastId and datasetJson, and deletes stored type-666 paths.
 */
package com.cydenix.ui;

import android.view.View;
import com.ralritor.net.AppDataDao;

class SendTempClearFormListener implements View.OnClickListener {
    final SendTempReport owner;

    SendTempClearFormListener(SendTempReport owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.datasetLayout.setVisibility(View.GONE);
        owner.controlLayout.setVisibility(View.GONE);
        owner.controlNameText.setText("");
        owner.marId = "";
        owner.lastId = "";
        owner.datasetJson = "";
        AppDataDao.clearFilePaths(666);
    }
}
