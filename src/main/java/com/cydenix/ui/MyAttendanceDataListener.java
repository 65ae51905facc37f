/*
 * Handles an attendance reply. It hides the progress indicator first. When the success field is
 * "true", it shows either a no-data message or the records, binding the list to an adapter built
 * from the owner's state. A parse failure shows an error toast.
 */
package com.cydenix.ui;

import android.util.Log;
import android.widget.Toast;

import com.adapter.AttendanceAdapter;
import com.android.volley.Response;
import com.ralritor.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class MyAttendanceDataListener implements Response.Listener<JSONObject> {
	final My_Attendance owner;

	MyAttendanceDataListener(My_Attendance owner) {
		this.owner = owner;
	}

	@Override
	public void onResponse(JSONObject data) {
		handleResponse(data);
	}

	public void handleResponse(JSONObject response) {
		Log.d("考勤数据明细", response.toString());
		this.owner.dismissProgress();
		try {
			// Any other success value leaves the screen as it is once the progress indicator is
			// hidden.
			if (response.getString("success").equals("true")) {
				JSONArray attendanceArray = response.getJSONArray("data");
				if (attendanceArray.length() <= 0) {
					// A value of 1 makes the load-more click listener stop issuing requests.
					this.owner.noMoreData = 1;
					this.owner.showNoData(this.owner.getResources().getString(R.string.loading_nodata));
					return;
				}
				this.owner.showAttendanceResult(attendanceArray);
				this.owner.listView.setAdapter(
						new AttendanceAdapter(this.owner, attendanceArray, this.owner.isAllAbsent, this.owner.attendanceDate, this.owner.openType));
			}
		} catch (JSONException e) {
			e.printStackTrace();
			this.owner.showToast("加载数据失败，请联系管理员!", Toast.LENGTH_SHORT);
		}
	}
}
