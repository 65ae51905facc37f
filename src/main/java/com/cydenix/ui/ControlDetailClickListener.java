/*
 * Opens the linked-control detail screen for a work report, passing report.extraText6 under the
 * key mcId.
 */
package com.cydenix.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

class ControlDetailClickListener implements View.OnClickListener {
	final WorkReport report;
	ControlDetailClickListener(WorkReport report) {
		this.report = report;
	}
	@Override
	public void onClick(View arg0) {
		// If the detail activity is already in the task, CLEAR_TOP brings it forward and drops the
		// activities above it.
		Intent intent = new Intent(report,ImptControlDetail.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		Bundle bundle = new Bundle();
		bundle.putString("mcId", report.extraText6);
		intent.putExtras(bundle);
		report.startActivity(intent);
	}
}
