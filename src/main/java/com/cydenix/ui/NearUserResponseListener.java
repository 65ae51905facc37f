/*
 * Handles the nearby-users reply for ProcessChooseUser. It dismisses the progress indicator first.
 * An empty array shows the no-nearby text, a filled one becomes a new UserChooseAdapter, and a
 * success flag other than "true" shows the server's message.
 */
package com.cydenix.ui;

import android.widget.Toast;

import com.adapter.UserChooseAdapter;
import com.android.volley.Response;
import com.ralritor.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class NearUserResponseListener implements Response.Listener<JSONObject> {

	final ProcessChooseUser userActivity;

	NearUserResponseListener(ProcessChooseUser activity) {
		this.userActivity = activity;
	}

	@Override
	public void onResponse(JSONObject response) {
		userActivity.dismissProgress();
		try {
			String success = response.getString("success");
			if (success.equals("true")) {
				JSONArray dataArray = response.getJSONArray("data");
				if (dataArray.length() <= 0) {
					// nearIndex 1 marks the near list as empty, which makes
					// ProcessChooseUserTabListener skip reloading until UserNearTabListener resets
					// it.
					userActivity.nearIndex = 1;
					userActivity.showNearEmpty(userActivity.getResources()
							.getString(R.string.loading_nodata_near));
				} else {
					// The raw JSON array goes to the adapter unsorted, unlike the person list.
					userActivity.nearAdapter = new UserChooseAdapter(userActivity, dataArray,
							userActivity.handler, userActivity.index);
					userActivity.nearListView.setAdapter(userActivity.nearAdapter);
					userActivity.refreshSelected();
				}
			} else {
				userActivity.showToast(response.getString("message"), Toast.LENGTH_SHORT);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			userActivity.showToast("查询数据失败，请联系管理员 ", Toast.LENGTH_SHORT);
		}
	}

}
