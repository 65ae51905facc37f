/*
 * Handles the colleague list reply for Mycenter_ChooseColleague. Progress is dismissed first,
 * whatever the outcome. When success is "true", a non-empty data array is parsed, sorted with the
 * owner's comparator and bound through a new ColleagueListAdapter that gets the owner's handler.
 * An empty array marks the load as empty instead. Any other success value shows the server's
 * message.
 */
package com.cydenix.ui;

import android.widget.Toast;

import com.android.volley.Response;
import com.ralritor.R;
import com.adapter.ColleagueListAdapter;

import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class ColleagueListResponseListener implements Response.Listener<JSONObject> {
	final Mycenter_ChooseColleague owner;
	ColleagueListResponseListener(Mycenter_ChooseColleague owner) {
		this.owner = owner;
	}
	public void onResponse(JSONObject response) {
		owner.dismissProgress();
		try {
			JSONObject json = response;
			// A missing success, data or message key raises JSONException, which ends in the
			// generic failure toast below.
			if (json.getString("success").equals("true")) {
				JSONArray array = json.getJSONArray("data");
				if (array.length() <= 0) {
					// loadState 1 marks an empty result; ColleagueTabClickListener checks it so
					// that a tab tap does not reload.
					owner.loadState = 1;
					owner.showEmpty(owner.getResources()
							.getString(R.string.loading_nodata));
				} else {
					owner.colleagues = owner.parseColleagues(array);
					// The sort runs in place on owner.colleagues, so the adapter receives the list
					// already in comparator order.
					Collections.sort(owner.colleagues,owner.comparator);

		            owner.adapter = new ColleagueListAdapter(owner,
		            	   owner.colleagues,owner.handler);
		            owner.listView.setAdapter(owner.adapter);
				}
			} else {
				owner.showToast(json.getString("message"), 
					Toast.LENGTH_SHORT);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			owner.showToast("查询数据失败，请联系管理员!", Toast.LENGTH_SHORT);
		}
	}
}
