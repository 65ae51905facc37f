package com.cydenix.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

class ReportStateClickListener implements View.OnClickListener {
	final SendReportActivity host;

	ReportStateClickListener(SendReportActivity host) {
		this.host = host;
	}

	@Override
	public void onClick(View v) {
		// CLEAR_TOP reuses a Report_State already in the task and closes the activities above it.
		// No result is expected.
		Intent intent = new Intent(host, Report_State.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		Bundle bundle = new Bundle();
		bundle.putInt("filetype", host.fileType);
		intent.putExtras(bundle);
		host.startActivity(intent);
	}
}
