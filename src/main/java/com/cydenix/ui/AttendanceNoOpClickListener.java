package com.cydenix.ui;

import android.view.View;

class AttendanceNoOpClickListener implements android.view.View.OnClickListener {

	final Dept_Attendance attendance;

	AttendanceNoOpClickListener(final Dept_Attendance dept_Attendance) {
		attendance = dept_Attendance;
	}

	/**
	 * The body is empty, so the click is accepted and nothing happens.
	 */
	@Override
	public void onClick(final View v) {
	}
}
