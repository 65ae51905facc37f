/*
 * Moves the attendance calendar forward one month with no range check, unlike the previous-month
 * handler. It then retitles the screen and reloads data.
 */
package com.cydenix.ui;

import android.view.View;

class NextMonthClickListener implements View.OnClickListener {
	SignOn_MyResult activity;

	NextMonthClickListener(SignOn_MyResult activity) {
		this.activity = activity;
	}

	/**
	 * onClick - 下个月按钮点击事件处理方法
	 * 
	 * 业务逻辑：
	 * - 切换到下一个月
	 * - 更新标题并重新加载该月的考勤数据
	 */
	@Override
	public void onClick(View v) {
		// 显示日历视图，隐藏列表视图
		activity.calendar.setVisibility(View.VISIBLE);
		activity.noDataLayout.setVisibility(View.GONE);
		// 重置加载状态
		activity.loadState = 0;
		// 获取下个月的日期
		String date = activity.calendar.nextMonth();

		// 更新标题显示年月
		String[] ymd = date.split("-");
		// The first two dash-separated parts become the year and month in the title. The returned
		// string needs at least one "-", or index 1 throws.
		activity.titleText.setText(ymd[0] + "年" + ymd[1] + "月");
		// 加载指定日期的考勤数据
		activity.loadData(date);
	}
}
