/*
 * Handles the person-list reply for ProcessChooseUser after dismissing the progress indicator. An
 * empty array shows no-data and sets personIndex to 1. A filled one is parsed, sorted and bound to
 * a ColleagueAdapter3. A failed flag or bad JSON shows a toast.
 */
package com.cydenix.ui;

import android.widget.Toast;

import com.adapter.ColleagueAdapter3;
import com.android.volley.Response;
import com.ralritor.R;

import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class UserListResponseListener implements Response.Listener<JSONObject> {
	final ProcessChooseUser userActivity;
	
	UserListResponseListener(ProcessChooseUser activity){
		this.userActivity=activity;
	}

	@Override
	public void onResponse(JSONObject response) {
		userActivity.dismissProgress();
		try {
			String success = response.getString("success");
			if (success.equals("true")) {
				JSONArray dataArray = response.getJSONArray("data");
				if (dataArray.length() <= 0) {
					// personIndex 1 stops UserTabListener from reloading; UserTabSwitchListener
					// resets it to 0 while the list has no rows.
					userActivity.personIndex = 1;
					userActivity.showPersonEmpty(userActivity.getResources().getString(R.string.loading_nodata));
				} else {
					userActivity.personList = userActivity.parseUsers(dataArray);
					// The list is sorted before the adapter is built, so the adapter that
					// UserSectionIndexListener queries for section positions holds the sorted
					// order.
					Collections.sort(userActivity.personList, userActivity.userComparator);
					userActivity.personAdapter = new ColleagueAdapter3(userActivity,
							userActivity.personList, userActivity.handler, userActivity.index);
					userActivity.personListView.setAdapter(userActivity.personAdapter);
					userActivity.refreshSelected();
				}
			} else {
				userActivity.showToast(response.getString("message"), Toast.LENGTH_SHORT);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			userActivity.showToast("加载数据失败，请联系管理员!", Toast.LENGTH_SHORT);
		}
	}

}
