/*
 * Next-month click on the all-staff calendar. It advances the calendar, titles the screen from the
 * returned "year-month" string and requests that month's data.
 */
package com.cydenix.ui;

import android.view.View;

/**
 * 考勤界面：下一页日历按钮点击事件
 *
 */
class SignOnAllResultNextMonthClickListener implements View.OnClickListener {
	
	final SignOn_ALLResult signOnAllResult;
	
	SignOnAllResultNextMonthClickListener(SignOn_ALLResult activity) {
		this.signOnAllResult = activity;
	}

	@Override
	public void onClick(View v) {

		// Unlike the previous-month handler, no checkDate test is made, so every click moves
		// forward.
		String yearAndmonth = signOnAllResult.calendar.nextMonth();

		String[] data = yearAndmonth.split("-");
		signOnAllResult.titleText.setText(data[0] + "年" + data[1] + "月");
		// 请求显示数据
		signOnAllResult.loadData(yearAndmonth);
	}
	
}
