/*
 * When a day is picked on the unlocked all-staff calendar, opens Dept_Attendance for that day,
 * provided the day is not in the future. It passes the day's state, the formatted date and the
 * users JSON.
 */
package com.cydenix.ui;

import android.content.Intent;
import android.os.Bundle;

import com.component.OnDateRangeListener;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 点击某个日期，打开当天的部门考勤页面
 * 
 */
class SignOnAllResultDateSelectListener implements OnDateRangeListener {
	final SignOn_ALLResult signOnAllResult;

	SignOnAllResultDateSelectListener(SignOn_ALLResult activity) {
		this.signOnAllResult = activity;
	}

	@Override
	public void onDatesChanged(Date start, Date end, Date selected) {
		// 只处理不晚于当前时间的日期
		if (!signOnAllResult.calendar.isLocked()) {
			Date sysDate = new Date(System.currentTimeMillis());
			// The comparison is in epoch milliseconds, so a selected date whose time lies after
			// now opens nothing.
			if (sysDate.getTime() >= selected.getTime()) {
				Intent intent = new Intent(signOnAllResult, Dept_Attendance.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				SimpleDateFormat dateTimeFormat1 = new SimpleDateFormat("dd");
				// The day of the month (for example 7 for the 7th) is stored in monthOffset, then
				// replaced by findDayState's result for that day. That result is what "att_type"
				// carries.
				signOnAllResult.monthOffset = Integer.valueOf(dateTimeFormat1.format(selected));

				signOnAllResult.monthOffset = signOnAllResult.findDayState(signOnAllResult.monthOffset);
				Bundle bundle = new Bundle();
				bundle.putInt("att_type", signOnAllResult.monthOffset);
				// dateFormat on the activity is overwritten with a year-month-day pattern that
				// uses Chinese unit characters, and the later format call relies on it.
				signOnAllResult.dateFormat = new SimpleDateFormat("yyyy年MM月dd日");
				bundle.putString("att_date", signOnAllResult.dateFormat.format(selected));
				// 传递数据 N人签到信息
				bundle.putString("userJson", signOnAllResult.usersJson);
				intent.putExtras(bundle);

				signOnAllResult.startActivity(intent);
			}
		}
	}

}
