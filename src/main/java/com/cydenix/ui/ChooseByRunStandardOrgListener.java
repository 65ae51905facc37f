/*
 * Binds the org array from the first entry of the response's data to a new NearChooseAdapter on
 * the near-choose list. An empty data array instead refreshes the selected count and shows the
 * no-data text.
 */
package com.cydenix.ui;

import android.widget.Toast;

import com.android.volley.Response;
import com.ralritor.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.adapter.NearChooseAdapter;

class ChooseByRunStandardOrgListener implements Response.Listener<JSONObject> {
	final ChooseByRunStandard owner;

	ChooseByRunStandardOrgListener(ChooseByRunStandard owner) {
		this.owner = owner;
	}

	@Override
	public void onResponse(JSONObject response) {
		this.owner.dismissProgress();
		try {
			final String success = response.getString("success");
			if (success.equals("true")) {
				final JSONArray data = response.getJSONArray("data");
				if (data.length() <= 0) {
					this.owner.updateSelectedCount();
					// With currentTab at 1, ChooseByRunStandardRefreshClick does nothing until the
					// tab is set back.
					this.owner.currentTab = 1;
					this.owner.showNoData(this.owner.getResources().getString(R.string.loading_nodata_near));
				} else {
					final JSONObject item = data.getJSONObject(0);
					// When the first entry is an empty object, the list keeps its current adapter
					// and no message is shown.
					if (item.length() > 0) {
						final JSONArray orgs = item.getJSONArray("org");
						this.owner.nearChooseAdapter = new NearChooseAdapter(this.owner, orgs, this.owner.refreshHandler);
						this.owner.nearChooseList.setAdapter(this.owner.nearChooseAdapter);
					}
				}
			} else {
				this.owner.showToast(response.getString("message"), Toast.LENGTH_SHORT);
			}
		} catch (final JSONException e) {
			e.printStackTrace();
			this.owner.showToast("查询数据失败，请联系管理员!", Toast.LENGTH_SHORT);
		}
	}
}
