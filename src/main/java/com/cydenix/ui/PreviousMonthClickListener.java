/*
 * Moves the calendar back one month and builds a full date from the returned month plus today's
 * day of month. When DateUtils.checkDate returns true, revertMonth undoes the move and nothing
 * reloads. Otherwise the views and loadState are reset, the title is updated and that month is
 * loaded.
 */
package com.cydenix.ui;

import android.view.View;

/**
 * onClick - 上个月按钮点击事件处理方法
 * 
 * 设计思路：
 * 1. 获取切换后的月份并进行日期检查
 * 2. 检查不通过时恢复日历月份
 * 3. 否则更新标题并重新加载该月数据
 * 
 * 业务逻辑：
 * - 日期超出范围时恢复日历
 * - 未超出时加载指定月份数据
 */
class PreviousMonthClickListener implements View.OnClickListener {

	SignOn_MyResult activity;

	PreviousMonthClickListener(SignOn_MyResult activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		String date = activity.calendar.previousMonth();
		if (com.util.DateUtils.checkDate(date + "-"
				+ com.util.DateUtils.formatNow("dd"))) {
			// The early return skips both the title update and the data load.
			activity.calendar.revertMonth();
			return;
		} else {
			// 显示日历视图，隐藏列表视图
			activity.calendar.setVisibility(View.VISIBLE);
			activity.noDataLayout.setVisibility(View.GONE);
			// 重置加载状态
			activity.loadState = 0;
		}

		// 更新标题显示年月
		String[] ymd = date.split("-");
		activity.titleText.setText(ymd[0] + "年" + ymd[1] + "月");
		// 加载指定日期的考勤数据
		activity.loadData(date);
	}
}
