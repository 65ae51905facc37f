/*
 * On a failed attendance request, hides the progress indicator and shows the load-failed message
 * in the no-data area, leaving the no-more-data flag unchanged.
 */
package com.cydenix.ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ralritor.R;

class MyAttendanceErrorListener implements Response.ErrorListener {
	final My_Attendance owner;

	MyAttendanceErrorListener(My_Attendance owner) {
		this.owner = owner;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		this.owner.dismissProgress();
		this.owner.showNoData(this.owner.getResources().getString(R.string.loading_failed));
	}
}
