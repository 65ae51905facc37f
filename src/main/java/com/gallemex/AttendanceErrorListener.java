/*
 * Volley error callback for the attendance request: it closes the progress indicator, then shows
 * the activity's no-data view with the loading_failed string resource.
 */
package com.gallemex;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ralritor.R;

class AttendanceErrorListener implements Response.ErrorListener {
	final My_Attendance_Jpush activity;
	AttendanceErrorListener(My_Attendance_Jpush activity){
		this.activity=activity;
	}
	@Override
	public void onErrorResponse(VolleyError error) {
		activity.dismissProgress();
		activity.showNoData(activity.getResources().getString(R.string.loading_failed));
	}

}
