/*
 * Handles a successful Volley reply for attendance data, whose body arrives as an Object and is
 * cast to JSONObject. A "true" success with a non-empty data array goes to the activity's
 * showAttendance and is then wrapped in a new AttendanceAdapter set on the list. An empty array
 * sets noDataState to 1 and shows the no-data text.
 */
package com.gallemex;

import android.util.Log;
import android.widget.Toast;

import com.adapter.AttendanceAdapter;
import com.android.volley.Response;
import com.ralritor.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class AttendanceResponseListener implements Response.Listener {
	final My_Attendance_Jpush activity;
    AttendanceResponseListener(My_Attendance_Jpush activity){
		this.activity=activity;
	}
	public void handleAttendanceData(JSONObject response) {
		Log.d("考勤数据明细", response.toString());
		activity.dismissProgress();
			try {
				// Any success value other than "true" falls through with no message and leaves the
				// view as it was.
				if (response.getString("success").equals("true")) {
					JSONArray data = response.getJSONArray("data");
					if (data.length() > 0) {
						activity.showAttendance(data);
						// The adapter receives allAbsent, attDate and openType as they stand
						// after showAttendance has run.
						AttendanceAdapter adapter = new AttendanceAdapter(activity,data,activity.allAbsent,activity.attDate,activity.openType);
						activity.listView.setAdapter(adapter);
					} else {
						activity.noDataState = 1;
						activity.showNoData(activity.getResources().getString(R.string.loading_nodata));
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
				activity.showToast("加载数据失败，请联系管理员!", Toast.LENGTH_SHORT);
			}
	}
	@Override
	public void onResponse(Object response) {
		handleAttendanceData((JSONObject)response);
	}


}
