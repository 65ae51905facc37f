/*
 * Closes the Report_State screen on click by calling finish, exactly as
 * ReportStateCloseClickListener does.
 */
package com.cydenix.ui;

import android.view.View;

/**
 * 关闭页面
 */
class ReportStateBackClickListener implements View.OnClickListener {

	final Report_State reportState;

	ReportStateBackClickListener(Report_State reportState) {
		this.reportState = reportState;
	}

	@Override
	public void onClick(View v) {
		reportState.finish();
	}
}
