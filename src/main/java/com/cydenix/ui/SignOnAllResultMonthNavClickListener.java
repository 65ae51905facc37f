/*
 * Previous-month click on the all-staff calendar. It steps the calendar back, then either undoes
 * the step when DateUtils.checkDate accepts the new date, or retitles the screen and loads that
 * month.
 */
package com.cydenix.ui;

import android.view.View;

import com.util.DateUtils;

/**
 * 考勤界面：日历中月份按钮点击事件
 *
 */
class SignOnAllResultMonthNavClickListener implements View.OnClickListener {
	
	final SignOn_ALLResult signOnAllResult;
	
	SignOnAllResultMonthNavClickListener(SignOn_ALLResult activity) {
		this.signOnAllResult = activity;
	}

	@Override
	public void onClick(View v) {

		String yearAndmonth = signOnAllResult.calendar.previousMonth();

		// Appends today's day number to the "year-month" string to build a full date for
		// checkDate. For example, on the 15th the result is "year-month-15".
		String curyearAndmonthDay = yearAndmonth + "-" + DateUtils.formatNow("dd");
		boolean bl = DateUtils.checkDate(curyearAndmonthDay);
		if (bl) {
			// revertMonth undoes the previousMonth step, so the calendar stays on the month it
			// showed before.
			signOnAllResult.calendar.revertMonth();
		} else {
			// Splitting on "-" gives the year at index 0 and the month at index 1 for the title.
			String[] data = yearAndmonth.split("-");
			signOnAllResult.titleText.setText(data[0] + "年" + data[1] + "月");
			// 请求显示数据
			signOnAllResult.loadData(yearAndmonth);
		}

	}
	
}
