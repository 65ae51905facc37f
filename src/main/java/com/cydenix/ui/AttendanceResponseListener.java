/*
 * Handles the department attendance reply. It closes the progress indicator, then on success
 * stores the data array on the activity and either shows a no-data empty state or binds the array
 * to the list through a new adapter.
 */
package com.cydenix.ui;

import android.widget.Toast;

import com.adapter.DeptAttendanceAdapter;
import com.android.volley.Response;
import com.ralritor.R;

import org.json.JSONException;
import org.json.JSONObject;

class AttendanceResponseListener implements Response.Listener<JSONObject> {

	final Dept_Attendance attendance;

	AttendanceResponseListener(final Dept_Attendance dept_Attendance) {
		attendance = dept_Attendance;
	}

	public void handleAttendanceResponse(final JSONObject response) {
		attendance.dismissProgress();
		try {
			if (response.getString("success").equals("true")) {
				attendance.attendanceUsers = response.getJSONArray("data");
				// An empty array sets emptyFlag to 1, which makes the tab click listener skip its
				// reload.
				if (attendance.attendanceUsers.length() <= 0) {
					attendance.emptyFlag = 1;
					attendance.showEmptyState(attendance.getResources().getString(R.string.loading_nodata));
				} else {
					final DeptAttendanceAdapter attendanceAdapter = new DeptAttendanceAdapter(attendance,
							attendance.attendanceUsers);
					attendance.attendanceList.setAdapter(attendanceAdapter);
				}
			} else {
				// A success value other than "true" shows the server's message and leaves the list
				// unchanged.
				attendance.showToast(response.getString("message"), Toast.LENGTH_SHORT);
			}
		} catch (final JSONException e) {
			e.printStackTrace();
			attendance.showToast("查询数据失败，请联系管理员!", Toast.LENGTH_SHORT);
		}
	}

	@Override
	public void onResponse(final JSONObject arg0) {
		handleAttendanceResponse(arg0);
	}
}
