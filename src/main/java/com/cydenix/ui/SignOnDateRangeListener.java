/*
 * Handles a date tap on the my-attendance calendar. It acts only when the calendar is unlocked and
 * the tapped date is not later than now. It stores the tapped date, day, user and day state on
 * SignOn_MyResult, then opens My_Attendance with them in a Bundle. startDate and endDate are not
 * used.
 */
package com.cydenix.ui;

import android.content.Intent;
import android.os.Bundle;

import com.component.OnDateRangeListener;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * SignOnDateRangeListener - 日历日期点击处理类
 * 
 * 设计思路：
 * 1. 实现OnDateRangeListener接口，处理日历日期选择
 * 2. 只处理不晚于当前时间的日期
 * 3. 将选中日期、用户信息和考勤类型传递给详情页面
 * 4. 通过Bundle传递参数
 * 
 * 业务逻辑：
 * - 日历不忙且点击日期不晚于当前时间时才处理点击
 * - 点击后跳转到考勤详情页面
 */
class SignOnDateRangeListener implements OnDateRangeListener {
	SignOn_MyResult signOnResult;

	SignOnDateRangeListener(SignOn_MyResult signOnResult) {
		this.signOnResult = signOnResult;
	}

	@Override
	public void onDatesChanged(Date startDate, Date endDate,
			Date clickDate) {
		// 日历不忙，且点击日期不晚于当前时间
		if (!signOnResult.calendar.isLocked()
				&& new Date(System.currentTimeMillis()).getTime() >= clickDate
						.getTime()) {
			// 格式化选中日期
			SimpleDateFormat sdf_target = new SimpleDateFormat("yyyy-MM-dd");
			// clockDate is formatted with the activity's dateFormat. The att_date conversion below
			// assumes that format is yyyy-MM-dd.
			signOnResult.clockDate = signOnResult.dateFormat.format(clickDate); // 点击的日期
			// 保存点击日期中的日
			sdf_target = new SimpleDateFormat("dd");
			// selectedType holds the two-digit day: for the 7th it is "07", which Integer.valueOf
			// turns into 7 for findDayState.
			signOnResult.selectedType = sdf_target.format(clickDate);
			signOnResult.clockUserId = signOnResult.userId; // 使用当前登录用户ID
			// The day state found for that day number is stored in monthOffset and sent as
			// att_type.
			signOnResult.monthOffset = signOnResult
					.findDayState(Integer.valueOf(signOnResult.selectedType)); // 根据日取得考勤类型
			// 创建跳转到考勤详情页的Intent
			Intent targetIntent = new Intent(signOnResult,
					My_Attendance.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			// 准备传递的参数
			Bundle bundle = new Bundle();
			bundle.putInt("att_type", signOnResult.monthOffset); // 传递考勤类型
			// subUserId is always the logged-in userId copied just above.
			bundle.putString("subUserId", signOnResult.clockUserId); // 传递用户ID
			bundle.putString(
					"att_date",
					com.util.DateUtils.convertFormat(signOnResult.clockDate, "yyyy-MM-dd",
							"yyyy年MM月dd日")); // 传递格式化日期
			bundle.putString("maintitle", "我的考勤"); // 设置标题
			// maintitle is fixed to "我的考勤" and openType to 0 for every tap.
			bundle.putInt("openType", 0); // 设置打开类型
			// 将参数添加到Intent并启动Activity
			targetIntent.putExtras(bundle);
			signOnResult.startActivity(targetIntent);
		}
	}
}
