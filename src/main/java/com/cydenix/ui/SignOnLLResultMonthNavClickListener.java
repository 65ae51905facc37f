/*
 * Previous-month click on the subordinate calendar. It steps back, then undoes the step when
 * checkDate accepts the new date. Otherwise it restores the calendar view, clears the no-data
 * state, retitles and loads the month.
 */
package com.cydenix.ui;

import android.view.View;

import com.util.DateUtils;

/**
 * 考勤界面：日历中月份选择事件
 * 
 * 
 */
class SignOnLLResultMonthNavClickListener implements View.OnClickListener {
	
	final SignOn_LLResult signOnLLResult;
	
	SignOnLLResultMonthNavClickListener(SignOn_LLResult activity) {
		this.signOnLLResult = activity;
	}

	@Override
	public void onClick(View v) {

		// previousMonth changes the calendar first, so revertMonth below is needed to restore it.
		String yearAndmonth = signOnLLResult.calendar.previousMonth();

		//对输入的年月添加"-当天日期"，得到<年-月-日>
		String curyearAndmonthDay = yearAndmonth + "-" + DateUtils.formatNow("dd");
		boolean bl = DateUtils.checkDate(curyearAndmonthDay);
		if (bl) {
			signOnLLResult.calendar.revertMonth();
		} else {

			// Shows the calendar and hides the no-data layout, because an earlier empty month may
			// have left them swapped.
			signOnLLResult.calendar.setVisibility(View.VISIBLE);
			signOnLLResult.noDataLayout.setVisibility(View.GONE);
			// Clearing the flag re-enables the reload click for the new month.
			signOnLLResult.noDataFlag = 0;

			// Index 0 of the split is the year and index 1 the month, used in the title.
			String[] data = yearAndmonth.split("-");
			signOnLLResult.titleText.setText(data[0] + "年" + data[1] + "月");
			// 请求显示数据
			signOnLLResult.loadData(yearAndmonth);
		}

	}
	
}
