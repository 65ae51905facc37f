/*
 * Delegates the click entirely to report.finishWithResult.
 */
package com.cydenix.ui;

import android.view.View;

class ReportRefreshListener2 implements View.OnClickListener {
	final WorkReport report;

	ReportRefreshListener2(WorkReport report) {
		this.report = report;
	}

	@Override
	public void onClick(View v) {
		report.finishWithResult();
	}
}
