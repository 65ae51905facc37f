/*
 * Handles button taps on AttendanceAdapter2 rows: mode 8 calls sendException, and any other mode
 * calls openSendResult.
 */
package com.adapter;

import android.view.View;

class AttendanceClickListener implements View.OnClickListener {
	final AttendanceAdapter2 adapter;

	AttendanceClickListener(AttendanceAdapter2 adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		if (adapter.mode==8) {
			adapter.sendException();
		} else {
			adapter.openSendResult();
		}
	}

}
