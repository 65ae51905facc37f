/*
 * Reload click on the subordinate screen. It loads the calendar's current year-month again and
 * hides the no-data layout, unless noDataFlag is 1.
 */
package com.cydenix.ui;

import android.view.View;

/**
 * 下属考勤界面：点击后重新加载日历当前月份的数据
 * 
 */
class SignOnLLResultMonthClickListener implements View.OnClickListener {
	
	final SignOn_LLResult signOnLLResult;
	
	SignOnLLResultMonthClickListener(SignOn_LLResult activity) {
		this.signOnLLResult = activity;
	}

	@Override
	public void onClick(View v) {

		// Flag 1 marks an empty last result, so the click does nothing.
		if (signOnLLResult.noDataFlag != 1) {
			signOnLLResult.loadData(signOnLLResult.calendar.getYearAndmonth());
			signOnLLResult.noDataLayout.setVisibility(View.GONE);
		}
	}
}
