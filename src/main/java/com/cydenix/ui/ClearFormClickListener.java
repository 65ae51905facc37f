package com.cydenix.ui;

import android.view.View;

import com.ralritor.net.AppDataDao;

class ClearFormClickListener implements View.OnClickListener {
	final SendReportActivity host;

	ClearFormClickListener(SendReportActivity host) {
		this.host = host;
	}

	@Override
	public void onClick(View v) {
		host.datasetLayout.setVisibility(View.GONE);
		host.controlLayout.setVisibility(View.GONE);
		host.controlNameView.setText("");
		host.marId = "";
		host.lastStepId = "";
		host.datasetJson = "";
		// DetailResponseListener stores dataset files under type 666, so their records are dropped
		// along with the form.
		AppDataDao.clearFilePaths(666);
	}
}
