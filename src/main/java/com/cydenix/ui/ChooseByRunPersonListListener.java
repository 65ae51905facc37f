/*
 * Fills the person list from a Volley JSON response: on success it parses, sorts and binds the
 * people to a new ColleagueAdapter that posts to the owner's handler; an empty data array shows
 * the no-data text, and a server failure or a JSON error shows a toast.
 */
package com.cydenix.ui;

import android.widget.Toast;

import com.android.volley.Response;
import com.ralritor.R;

import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.adapter.ColleagueAdapter;

/**
 * Handles the person-list response. dismissProgress runs first, so the spinner is cleared on every
 * path, including a JSON failure.
 */
class ChooseByRunPersonListListener implements Response.Listener<JSONObject> {
	final ChooseByRunPerson owner;

	ChooseByRunPersonListListener(ChooseByRunPerson owner) {
		this.owner = owner;
	}

	@Override
	public void onResponse(JSONObject response) {
		this.owner.dismissProgress();
		try {
			String success = response.getString("success");
			// success is compared as text, so any value other than "true" goes to the message
			// toast.
			if (success.equals("true")) {
				JSONArray data = response.getJSONArray("data");
				if (data.length() > 0) {
					this.owner.allPersons = this.owner.parsePersons(data);
					// Sorting before the adapter is built means the adapter receives allPersons
					// already in pinyin order.
					Collections.sort(this.owner.allPersons, this.owner.pinyinComparator);
					this.owner.personAdapter = new ColleagueAdapter(this.owner, this.owner.allPersons, this.owner.handler);
					this.owner.personList.setAdapter(this.owner.personAdapter);
					this.owner.updateSelectedCount();
				} else {
					// An empty result puts pageIndex back at 1 before the no-data text is shown.
					this.owner.pageIndex = 1;
					this.owner.showPersonEmpty(this.owner.getResources().getString(R.string.loading_nodata));
				}
			} else {
				this.owner.showToast(response.getString("message"), Toast.LENGTH_SHORT);
			}
		} catch (final JSONException e) {
			e.printStackTrace();
			this.owner.showToast("加载数据失败，请联系管理员!", Toast.LENGTH_SHORT);
		}
	}
}
