/*
 * Closes the owning attendance screen when clicked, so the view it is attached to acts as a back
 * button.
 */
package com.cydenix.ui;

import android.view.View;

class MyAttendanceBackClickListener implements View.OnClickListener {
	final My_Attendance owner;

	MyAttendanceBackClickListener(My_Attendance owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		this.owner.finish();
	}
}
