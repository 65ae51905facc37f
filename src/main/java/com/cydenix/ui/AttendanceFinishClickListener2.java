/*
 * Closes the department attendance screen when the bound view is clicked, returning to whatever
 * screen started it.
 */
package com.cydenix.ui;

import android.view.View;

class AttendanceFinishClickListener2 implements android.view.View.OnClickListener {

	final Dept_Attendance attendance;

	AttendanceFinishClickListener2(final Dept_Attendance dept_Attendance) {
		attendance = dept_Attendance;
	}

	@Override
	public void onClick(final View v) {
		attendance.finish();
	}
}
