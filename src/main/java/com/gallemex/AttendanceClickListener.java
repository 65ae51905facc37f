/*
 * Click handler for the attendance screen. Unless the activity's noDataState is 1, it reloads
 * attendance and hides the empty-state layout.
 */
package com.gallemex;

import android.view.View;

class AttendanceClickListener implements View.OnClickListener {
	final My_Attendance_Jpush activity;
	AttendanceClickListener(My_Attendance_Jpush activity){
		this.activity=activity;
	}
	@Override
	public void onClick(View view) {
		if (activity.noDataState != 1) {
			activity.loadAttendance();
			activity.noDataLayout.setVisibility(View.GONE);
		}
	}
	

}
