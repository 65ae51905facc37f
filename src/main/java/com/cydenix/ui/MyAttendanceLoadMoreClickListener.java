/*
 * On click, requests more attendance records and hides the no-data area, unless the data listener
 * has set the no-more-data flag to 1.
 */
package com.cydenix.ui;

import android.view.View;

class MyAttendanceLoadMoreClickListener implements View.OnClickListener {
	final My_Attendance owner;

	MyAttendanceLoadMoreClickListener(My_Attendance owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		if (this.owner.noMoreData != 1) {
			this.owner.requestAttendance();
			this.owner.noDataLayout.setVisibility(View.GONE);
		}
	}
}
