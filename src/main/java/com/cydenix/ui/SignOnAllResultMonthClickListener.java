/*
 * Reload click on the all-staff screen. It requests the calendar's current year-month again and
 * hides the no-data layout, unless noDataFlag is 1.
 */
package com.cydenix.ui;

import android.view.View;

/**
 * 考勤界面：点击后重新加载日历当前月份的数据
 *
 */
class SignOnAllResultMonthClickListener implements View.OnClickListener {
	
	final SignOn_ALLResult signOnAllResult;
	
	SignOnAllResultMonthClickListener(SignOn_ALLResult activity) {
		this.signOnAllResult = activity;
	}

	@Override
	public void onClick(View v) {

		// Flag 1 means the last load returned an empty list, so the click changes nothing.
		if (signOnAllResult.noDataFlag != 1) {
			signOnAllResult.loadData(signOnAllResult.calendar.getYearAndmonth());
			signOnAllResult.noDataLayout.setVisibility(View.GONE);
		}
	}
	
}
