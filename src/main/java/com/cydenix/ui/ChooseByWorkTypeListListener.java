/*
 * Builds the work type list from a Volley JSON response. A non-empty data array is parsed, sorted
 * with workTypeComparator and bound to a new WorkTypeAdapter, whose picks go to refreshHandler. An
 * empty array shows the no-data text, and a server failure or a JSON error shows a toast.
 */
package com.cydenix.ui;

import android.widget.Toast;

import com.android.volley.Response;
import com.ralritor.R;

import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.adapter.WorkTypeAdapter;

/**
 * Handles the work-type list response. dismissProgress runs first, so the indicator clears on every
 * path.
 */
class ChooseByWorkTypeListListener implements Response.Listener<JSONObject> {
	final ChooseByWorkType owner;

	ChooseByWorkTypeListListener(ChooseByWorkType owner) {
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
					this.owner.workTypes = this.owner.parseWorkTypes(data);
					Collections.sort(this.owner.workTypes, this.owner.workTypeComparator);
					// Each successful load replaces the adapter, so ticks come back from the
					// stored conditions and not from the old adapter.
					this.owner.workTypeAdapter = new WorkTypeAdapter(this.owner, this.owner.workTypes,
							this.owner.refreshHandler);
					this.owner.workTypeList.setAdapter(this.owner.workTypeAdapter);
					// ticks the types already picked, e.g. on 最近
					this.owner.workTypeAdapter.syncCheckedByCondition();
				} else {
					// With currentCmpTab at 1, ChooseByWorkTypeShowClick skips reloading while the
					// list is empty.
					this.owner.currentCmpTab = 1;
					this.owner.showWorkTypeList(this.owner.getResources().getString(R.string.loading_nodata));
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
