package com.component;

import java.util.Date;

/**
 * 监听日历选择的日期区间
 */
public interface OnDateRangeListener {

	/**
	 * 监听日历选择的日期区间
	 * @param startDate 起始时间
	 * @param endDate 结束时间
	 * @param focusDate 点击的时间
	 */
	void onDatesChanged(Date startDate, Date endDate, Date focusDate);
}
