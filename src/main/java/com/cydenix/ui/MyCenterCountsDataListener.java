/*
 * Copies the draft and news counts from the first element of the reply's data array into the owner
 * and refreshes its count views. An empty array sets both counts to 0.
 */
package com.cydenix.ui;

import com.android.volley.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class MyCenterCountsDataListener implements Response.Listener<JSONObject> {
	final My_Center owner;

	MyCenterCountsDataListener(My_Center owner) {
		this.owner = owner;
	}

	@Override
	public void onResponse(JSONObject data) {
		handleResponse(data);
	}

	public void handleResponse(JSONObject response) {
		JSONArray countsArray = null;
		try {
			countsArray = response.getJSONArray("data");
			if (countsArray.length() <= 0) {
				this.owner.draftCount = 0;
				this.owner.newsCount = 0;
				this.owner.updateCountViews();
				return;
			}
			JSONObject countsJson = countsArray.getJSONObject(0);
			this.owner.draftCount = countsJson.getInt("draft");
			this.owner.newsCount = countsJson.getInt("news");
			this.owner.updateCountViews();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
