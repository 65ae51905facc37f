package com.cydenix.ui;

import android.view.View;

class RefreshClickListener4 implements View.OnClickListener {
	final SendReportActivity host;

	RefreshClickListener4(SendReportActivity host) {
		this.host = host;
	}

	@Override
	public void onClick(View v) {
		// The back button only hands over to confirmSaveBeforeExit.
		host.confirmSaveBeforeExit();
	}
}
