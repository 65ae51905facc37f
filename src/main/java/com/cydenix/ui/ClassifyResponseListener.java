/*
 * Handles the classification list reply. On success it stores the list, adds one extra entry,
 * builds the popup and loads processes for the first entry. A false success flag shows the
 * server's message, and a malformed reply shows a failure toast.
 */
package com.cydenix.ui;

import android.util.Log;
import android.widget.Toast;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

class ClassifyResponseListener implements Response.Listener {
	private final SendProcess activity;

	ClassifyResponseListener(SendProcess activity) {
		this.activity = activity;
	}

	public void loadClassifyData(JSONObject response) {
		activity.dismissProgress();
		Log.d("表单数据项", response.toString());
		try {
			if (response.getString("success").equals("true")) {
				activity.menuItems = response.getJSONArray("data");
				// The added entry has an empty classifyId and goes at the end, so menuItems holds
				// at least one item when index 0 is read below.
				JSONObject other_obj = new JSONObject();
				other_obj.put("classifyId", "");
				other_obj.put("classifyName", "其他");
				activity.menuItems.put(other_obj);
				activity.menuItems.length();
				activity.loading = true;
				activity.createPopup();
				// The first entry starts selected: its id drives the first process load and its
				// name fills the title.
				JSONObject json_obj = activity.menuItems.getJSONObject(0);
				activity.classifyName = json_obj.getString("classifyId");
				activity.titleView.setText(json_obj
						.getString("classifyName"));
				activity.loadProcesses(activity.classifyName);
			} else {
				activity.showToast(response.getString("message"), Toast.LENGTH_SHORT);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			activity.showToast("加载表单项数据失败，请联系管理员!", Toast.LENGTH_SHORT);
		}
	}

	@Override
	public void onResponse(Object response) {
		// The cast assumes the request delivers a JSONObject; any other type throws
		// ClassCastException.
		loadClassifyData((JSONObject) response);
	}
}
