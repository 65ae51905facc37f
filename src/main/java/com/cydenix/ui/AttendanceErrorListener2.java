/*
 * Handles a failed attendance request by closing the progress indicator and showing the
 * empty-state view with the loading-failed text in place of the list.
 */
package com.cydenix.ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ralritor.R;

class AttendanceErrorListener2 implements Response.ErrorListener {

	final Dept_Attendance attendance;

	AttendanceErrorListener2(final Dept_Attendance dept_Attendance) {
		attendance = dept_Attendance;
	}

	@Override
	public void onErrorResponse(final VolleyError error) {
		attendance.dismissProgress();
		attendance.showEmptyState(attendance.getResources().getString(R.string.loading_failed));
	}
}
