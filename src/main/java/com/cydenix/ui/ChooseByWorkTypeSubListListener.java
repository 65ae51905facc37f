package com.cydenix.ui;

import android.widget.Toast;

import com.android.volley.Response;
import com.ralritor.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.adapter.WorkTypeAdapter3;

/**
 * Handles the sub-list response and rebuilds each row into the shape WorkTypeAdapter3 is given.
 */
class ChooseByWorkTypeSubListListener implements Response.Listener<JSONObject> {
	final ChooseByWorkType owner;

	ChooseByWorkTypeSubListListener(ChooseByWorkType owner) {
		this.owner = owner;
	}

	@Override
	public void onResponse(JSONObject response) {
		this.owner.dismissProgress();
		try {
			final String success = response.getString("success");
			if (success.equals("true")) {
				final JSONArray data = response.getJSONArray("data");
				if (data.length() > 0) {
					// Each entry uses its own name as the parent name
					final JSONArray parentMajors = new JSONArray();
					// Example: {"id":"7","name":"A"} becomes
					// {"parentname":"A","id":"7","name":"A"}. Any other fields are dropped.
					for (int i = 0; i < data.length(); i++) {
						// One row without "id" or "name" throws, and the whole list is abandoned.
						final JSONObject obj = data.getJSONObject(i);
						final JSONObject temp = new JSONObject();
						temp.put("parentname", obj.getString("name"));
						temp.put("id", obj.getString("id"));
						temp.put("name", obj.getString("name"));
						parentMajors.put(temp);
					}
					// Kept on the owner, so a pick in either list ticks it again.
					this.owner.nearChooseAdapter = new WorkTypeAdapter3(this.owner, parentMajors,
							this.owner.refreshHandler);
					this.owner.nearChooseList.setAdapter(this.owner.nearChooseAdapter);
					// a reload after a failed one ticks the types picked meanwhile on 工作类型
					this.owner.nearChooseAdapter.syncSelectedByCondition();
				} else {
					// currentTab = 1 stops ChooseByWorkTypeToggleClick from reloading.
					this.owner.currentTab = 1;
					this.owner.showNoData(this.owner.getResources().getString(R.string.loading_nodata_near));
				}
			} else {
				this.owner.showToast(response.getString("message"), Toast.LENGTH_SHORT);
			}
		} catch (final JSONException e) {
			e.printStackTrace();
			this.owner.showToast("加载数据失败，请联系管理员!", Toast.LENGTH_LONG);
		}
	}
}
