/*
 * Next-month click on the subordinate calendar. It restores the calendar view, clears the no-data
 * state, advances one month, retitles and loads that month's data.
 */
package com.cydenix.ui;

import android.view.View;

/**
 * 下一月日历按钮选中后操作，跳转到该月考勤
 * 
 *
 */
class SignOnLLResultNextMonthClickListener implements View.OnClickListener {
	
	final SignOn_LLResult signOnLLResult;
	
	SignOnLLResultNextMonthClickListener(SignOn_LLResult activity) {
		this.signOnLLResult = activity;
	}

	@Override
	public void onClick(View v) {

		signOnLLResult.calendar.setVisibility(View.VISIBLE);
		signOnLLResult.noDataLayout.setVisibility(View.GONE);
		// Resetting noDataFlag before loading lets the reload click work for the new month, even
		// if the previous month was empty.
		signOnLLResult.noDataFlag = 0;
		
		// No checkDate test is made here, so each click moves forward.
		String yearAndmonth = signOnLLResult.calendar.nextMonth();
		
		String[] data = yearAndmonth.split("-");
		signOnLLResult.titleText.setText(data[0] + "年" + data[1] + "月");
		// 请求显示数据
		signOnLLResult.loadData(yearAndmonth);
	}
	
}
