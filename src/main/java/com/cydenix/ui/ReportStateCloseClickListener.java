/*
 * Closes the Report_State screen on click by calling finish, matching
 * ReportStateBackClickListener.
 */
package com.cydenix.ui;

import android.view.View;

/**
 * 关闭页面
 */
class ReportStateCloseClickListener implements View.OnClickListener {
	
	final Report_State reportState;
	
	ReportStateCloseClickListener(Report_State reportState) {
		this.reportState = reportState;
	}

	@Override
	public void onClick(View v) {
		reportState.finish();
	}
}
