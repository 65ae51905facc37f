/*
 * Opens the data set screen with the report's extraArray3, the zlj array stored by the response
 * listener, as JSON text under zljdata.
 */
package com.cydenix.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

class ShowDataSetsListener implements View.OnClickListener {
	final WorkReport report;

	ShowDataSetsListener(WorkReport report) {
		this.report = report;
	}

	@Override
	public void onClick(View v) {

		Intent intent = new Intent(report, ShowDataSets.class)
				.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		Bundle bundle = new Bundle();
		bundle.putString("zljdata", report.extraArray3.toString());
		intent.putExtras(bundle);
		report.startActivity(intent);
	}
}
