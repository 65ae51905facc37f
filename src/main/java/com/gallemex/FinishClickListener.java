/*
 * Click handler that closes the attendance activity by calling its finish method directly.
 */
package com.gallemex;

import android.view.View;

class FinishClickListener implements View.OnClickListener {
	final My_Attendance_Jpush activity;
	FinishClickListener(My_Attendance_Jpush activity){
		this.activity=activity;
	}
	@Override
	public void onClick(View view) {
		activity.finish();
	}

}
