/*
 * Opens the per-department attendance screen for a tapped row. The row's position indexes the
 * activity's attendanceUsers array, and that entry supplies deptId and the title. The date and the
 * user JSON come from the activity's fields.
 */
package com.cydenix.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import org.json.JSONException;
import org.json.JSONObject;

class AttendanceItemClickListener2 implements android.widget.AdapterView.OnItemClickListener {

	final Dept_Attendance attendance;

	AttendanceItemClickListener2(final Dept_Attendance dept_Attendance) {
		attendance = dept_Attendance;
	}

	@Override
	public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
		final Intent intent = new Intent(attendance, LL_Attendance.class)
				.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		final Bundle bundle = new Bundle();
		bundle.putInt("att_type", 0);
		bundle.putString("att_date", attendance.date);
		bundle.putInt("OpenType", 1);
		// If the row's JSON lacks deptId or deptName, the stack trace is printed and the screen
		// still opens with only the type, date and OpenType extras.
		try {
			final JSONObject obj = attendance.attendanceUsers.getJSONObject(position);
			bundle.putString("deptId", obj.getString("deptId"));
			bundle.putString("maintitle", obj.getString("deptName") + "考勤");
			bundle.putString("userJson", attendance.userJson);
		} catch (final JSONException e) {
			e.printStackTrace();
		}
		intent.putExtras(bundle);
		attendance.startActivity(intent);
	}
}
