/*
 * Reload click on the my-attendance screen. It loads the calendar's current year-month again and
 * hides the no-data layout, unless loadState is 1.
 */
package com.cydenix.ui;

import android.view.View;

/**
 * 考勤界面：点击后重新加载日历当前月份的数据
 * 
 */
class SignOnMyResultMonthClickListener implements View.OnClickListener {
	
	final SignOn_MyResult signOnMyResult;
	
	SignOnMyResultMonthClickListener(SignOn_MyResult activity) {
		this.signOnMyResult = activity;
	}
	

	@Override
	public void onClick(View v) {
		// This screen gates on loadState rather than noDataFlag; a value of 1 makes the click do
		// nothing.
		if (signOnMyResult.loadState != 1) {
			signOnMyResult.loadData(signOnMyResult.calendar.getYearAndmonth());
			signOnMyResult.noDataLayout.setVisibility(View.GONE);
		}
	}
}
