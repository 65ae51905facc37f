/*
 * Handles the Volley JSON reply for work speed. When success is "true" and data is non-empty, it
 * stores the first entry's speed on SendReport, shows it in parentheses, and passes that entry's
 * children to saveTaskRecords.
 */
package com.cydenix.ui;

import android.util.Log;

import com.android.volley.Response.Listener;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class SpeedLoadListener implements Listener {
	final SendReport report;

	SpeedLoadListener(SendReport report) {
		this.report = report;
	}

	public void handleResponse(JSONObject dataJson) {
		Log.d("任务", dataJson.toString());
		// Progress is hidden before parsing, so it also closes on failed or malformed replies.
		report.dismissProgress();
		try {
			String success = dataJson.getString("success");
			if (success.equals("true")) {
				JSONArray dataArr = dataJson.getJSONArray("data");
				if (dataArr.length() > 0) {
					JSONObject speedData = dataArr.getJSONObject(0);
					report.speed = speedData.getString("speed");
					report.workSpeedText.setText("(" + report.speed + ")");
					JSONArray taskData = speedData.getJSONArray("children");
					report.saveTaskRecords(taskData);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onResponse(Object response) {
		handleResponse((JSONObject) response);
	}

}
