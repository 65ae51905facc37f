/*
 * Handles the subordinate attendance reply. After dismissing progress, a "success" of "true" with
 * an empty "data" array shows the no-data view and sets noDataFlag to 1; a non-empty array goes to
 * applyData. Any other "success" value shows nothing further.
 */
package com.cydenix.ui;

import android.util.Log;

import com.android.volley.Response;
import com.ralritor.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 下属考勤信息数据加载响应处理器
 * 
 * 
 */
class SignOnLLResultDataResponseListener implements Response.Listener<JSONObject> {
	
	final SignOn_LLResult signOnLLResult;
	
	SignOnLLResultDataResponseListener(SignOn_LLResult activity) {
		this.signOnLLResult = activity;
	}
	
	public void handleSubordinateResponse(JSONObject response){
		JSONArray data;
		Log.d("下属的考勤数据", response.toString());
		signOnLLResult.dismissProgress();
		try {
			String success = response.getString("success");
			if (success.equals("true")) {

				data = response.getJSONArray("data");
				if (data.length() <= 0) {
					// Flag 1 stops the month reload click until a month change or an error clears
					// it.
					signOnLLResult.noDataFlag = 1;
					signOnLLResult.showEmptyView(signOnLLResult.getResources().getString(R.string.loading_nodata));
				} else {
					signOnLLResult.applyData(data);
				}
			}

		} catch (JSONException e) {
			// A missing "success" or "data" key, or a wrong type, ends here with a generic failure
			// broadcast.
			e.printStackTrace();
			signOnLLResult.sendMessageBroadcast("加载数据失败，请联系管理员!");
		}
	}
	@Override
	public void onResponse(JSONObject response) {
		handleSubordinateResponse(response);
	}
 
}
