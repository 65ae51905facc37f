/*
 * Fills the standard list from a Volley JSON response, and dismissProgress runs before parsing so
 * the indicator clears on each path. A non-empty data array is parsed, sorted with
 * pinyinComparator and bound to a new StandardAdapter that posts picks to refreshHandler. An empty
 * array shows the no-data text, and a server failure or a JSON error shows a toast.
 */
package com.cydenix.ui;

import android.util.Log;
import android.widget.Toast;

import com.android.volley.Response;
import com.ralritor.R;

import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.adapter.StandardAdapter;

class ChooseByRunStandardListListener implements Response.Listener<JSONObject> {
	final ChooseByRunStandard owner;

	ChooseByRunStandardListListener(ChooseByRunStandard owner) {
		this.owner = owner;
	}

	@Override
	public void onResponse(JSONObject response) {
		this.owner.dismissProgress();
		try {
			final String success = response.getString("success");
			if (success.equals("true")) {
				final JSONArray data = response.getJSONArray("data");
				Log.i("data", data.toString());
				if (data.length() > 0) {
					this.owner.standards = this.owner.parseStandards(data);
					Collections.sort(this.owner.standards, this.owner.pinyinComparator);
					this.owner.standardAdapter = new StandardAdapter(this.owner, this.owner.standards, this.owner.refreshHandler);
					this.owner.cmpStandardList.setAdapter(this.owner.standardAdapter);
					this.owner.updateSelectedCount();
				} else {
					// Setting currentCmpTab to 1 makes ChooseByRunStandardToggleClick skip
					// reloading while the list is empty.
					this.owner.currentCmpTab = 1;
					this.owner.showStandardList(this.owner.getResources().getString(R.string.loading_nodata));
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
