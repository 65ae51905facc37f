/*
 * Handles the process step reply. It stores the data array in destinations and fills the spinner
 * when the array has entries; otherwise it sets noDataFlag to 1 and shows the no-data view.
 */
package com.cydenix.ui;

import android.util.Log;
import android.widget.Toast;

import com.android.volley.Response;
import com.ralritor.R;

import org.json.JSONException;
import org.json.JSONObject;

class StepResponseListener implements Response.Listener {
	private final SendProcessChooseStep activity;

	StepResponseListener(SendProcessChooseStep activity) {
		this.activity = activity;
	}

	public void loadStepData(JSONObject response) {
		Log.d("流程步骤数据：", response.toString());
		activity.dismissProgress();
		try {
			if (response.getString("success").equals("true")) {
				// destinations is set even when the array is empty, so the department click no
				// longer returns early.
				activity.destinations = response.getJSONArray("data");
				if (activity.destinations.length() > 0) {
					activity.fillSpinner(activity.destinations);
				} else {
					activity.noDataFlag = 1;
					activity.showEmpty(activity.getResources()
							.getString(R.string.loading_nodata));
				}
			} else {
				// A false success flag leaves destinations as it was and only shows the server
				// message.
				activity.showToast(response.getString("message"), Toast.LENGTH_SHORT);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			activity.showToast("查询数据失败，请联系管理员!", Toast.LENGTH_LONG);
		}
	}

	@Override
	public void onResponse(Object response) {
		loadStepData((JSONObject) response);
	}
}
