/*
 * Handles the JSON reply for all-staff attendance. It dismisses progress first, then reads the
 * "success" string. On "true" an empty "data" array shows the no-data view and a non-empty one
 * goes to applyData. Any other value broadcasts the server's "message" text.
 */
package com.cydenix.ui;

import android.util.Log;

import com.android.volley.Response;
import com.ralritor.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * N人考勤信息数据加载响应处理器
 * 
 */
class SignOnAllResultDataResponseListener implements Response.Listener<JSONObject> {
	
	final SignOn_ALLResult signOnAllResult;
	
	SignOnAllResultDataResponseListener(SignOn_ALLResult activity) {
		this.signOnAllResult = activity;
	}
	
	public void handleAllAttendanceResponse(JSONObject response){
		JSONArray data;
		Log.d("所有考勤数据", response.toString());
		signOnAllResult.dismissProgress();
		try {
			String success = response.getString("success");
			if (success.equals("true")) {

				data = response.getJSONArray("data");
				// An empty array is the only case that sets noDataFlag to 1.
				if (data.length() <= 0) {
					// Flag 1 makes the month reload click do nothing until an error or a later
					// handler resets it.
					signOnAllResult.noDataFlag = 1;
					signOnAllResult.showEmptyView(signOnAllResult.getResources().getString(R.string.loading_nodata));
				} else {
					signOnAllResult.applyData(data);
				}
			} else {
				signOnAllResult.sendMessageBroadcast(response.getString("message"));
			}

		} catch (JSONException e) {
			// A missing key or wrong type, such as no "success" field, lands here and sends a
			// generic failure broadcast instead of the server message.
			e.printStackTrace();
			signOnAllResult.sendMessageBroadcast("加载数据失败，请联系管理员!");
		}
	}
	
	
	@Override
	public void onResponse(JSONObject response) {
		handleAllAttendanceResponse(response);
	}
	
}
