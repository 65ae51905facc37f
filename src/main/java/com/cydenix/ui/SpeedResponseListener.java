package com.cydenix.ui;

import android.util.Log;

import com.android.volley.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class SpeedResponseListener implements Response.Listener<JSONObject> {
	final SendReportActivity host;

	SpeedResponseListener(SendReportActivity host) {
		this.host = host;
	}

	@Override
	public void onResponse(JSONObject response) {
		Log.d("任务", response.toString());
		// Progress is closed before parsing, so it is dismissed even when the reply is malformed.
		host.dismissProgress();
		try {
			if (response.getString("success").equals("true")) {
				JSONArray taskArray = response.getJSONArray("data");
				if (taskArray.length() > 0) {
					// Only the first task is used. Its "children" array goes to linkTasks as the
					// incomplete tasks.
					JSONObject taskObj = taskArray.getJSONObject(0);
					host.speed = taskObj.getString("speed");
					host.workSpeedView.setText("(" + host.speed + ")");
					JSONArray incompleteTasks = taskObj
							.getJSONArray("children");
					host.linkTasks(incompleteTasks);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
