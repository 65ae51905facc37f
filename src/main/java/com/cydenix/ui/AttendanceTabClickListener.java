/*
 * Reloads attendance on a tab click and switches the list back into view, unless an earlier reply
 * set emptyFlag to 1 for an empty result.
 */
package com.cydenix.ui;

import android.view.View;

class AttendanceTabClickListener implements android.view.View.OnClickListener {

	final Dept_Attendance attendance;

	AttendanceTabClickListener(final Dept_Attendance dept_Attendance) {
		attendance = dept_Attendance;
	}

	@Override
	public void onClick(final View v) {
		if (attendance.emptyFlag != 1) {
			attendance.requestAttendance();
			attendance.attendanceList.setVisibility(View.VISIBLE);
			attendance.emptyLayout.setVisibility(View.GONE);
		}
	}
}
