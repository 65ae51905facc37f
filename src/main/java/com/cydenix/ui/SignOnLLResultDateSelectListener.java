/*
 * When an unlocked subordinate calendar day not later than now is selected, opens LL_Attendance
 * for it. It passes the day's state, the formatted date, deptId, a fixed title, the users JSON and
 * OpenType 0.
 */
package com.cydenix.ui;

import android.content.Intent;
import android.os.Bundle;

import com.component.OnDateRangeListener;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 点击某个日期，打开当天的下属考勤页面
 * 
 * 
 */
class SignOnLLResultDateSelectListener implements OnDateRangeListener {
	final SignOn_LLResult signOnLLResult;

	SignOnLLResultDateSelectListener(SignOn_LLResult activity) {
		this.signOnLLResult = activity;
	}
	/**
	 * 选中某一天
	 */
	@Override
	public void onDatesChanged(Date start, Date end, Date selected) {

		// Selections made while the calendar is locked are ignored.
		if (!signOnLLResult.calendar.isLocked()) {

			Date sysDate = new Date(System.currentTimeMillis());
			// The comparison uses epoch milliseconds, so a selected time after now opens nothing.
			if (sysDate.getTime() >= selected.getTime()) {
				Intent intent = new Intent(signOnLLResult, LL_Attendance.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				SimpleDateFormat dateTimeFormat1 = new SimpleDateFormat("dd");
				// The day of the month, for example 21, is stored in monthOffset and then replaced
				// by findDayState's value for that day, which becomes "att_type".
				signOnLLResult.monthOffset = Integer.valueOf(dateTimeFormat1.format(selected));

				signOnLLResult.monthOffset = signOnLLResult.findDayState(signOnLLResult.monthOffset);

				Bundle bundle = new Bundle();
				bundle.putInt("att_type", signOnLLResult.monthOffset);
				// Replaces the activity's dateFormat with a Chinese year-month-day pattern before
				// formatting the selected date.
				signOnLLResult.dateFormat = new SimpleDateFormat("yyyy年MM月dd日");
				bundle.putString("att_date", signOnLLResult.dateFormat.format(selected));
				// deptId comes from the activity as it currently stands; it may be null if the
				// activity has not set it.
				bundle.putString("deptId", signOnLLResult.deptId);
				bundle.putString("maintitle", "下属的考勤");
				// 传递数据 N人签到信息
				bundle.putString("userJson", signOnLLResult.usersJson);
				bundle.putInt("OpenType", 0);
				intent.putExtras(bundle);

				signOnLLResult.startActivity(intent);
			}

		}

	}

}
