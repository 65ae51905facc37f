/*
 * Volley success callback that fills the full person list on ConditionPersonOfProcess. After
 * progress is hidden, a "true" flag with non-empty data is parsed through parseUsers and sorted
 * with the owner's pinyinComparator. The result is then bound to personListView through a
 * ColleagueAdapter, and the selected count is refreshed. A false flag toasts the server's message.
 */
package com.cydenix.ui;

import android.widget.Toast;

import com.adapter.ColleagueAdapter;
import com.android.volley.Response.Listener;
import com.ralritor.R;

import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class PersonSortResponseListener implements Listener<JSONObject> {
	private final ConditionPersonOfProcess owner;

	PersonSortResponseListener(ConditionPersonOfProcess onwer) {
		this.owner = onwer;
	}
	
	@Override
	public void onResponse(JSONObject response) {
		handleSortedPersons(response);
	}
	
	public void handleSortedPersons(JSONObject result) {
		owner.dismissProgress();
		try {
			String success = result.getString("success");
			if (success.equals("true")) {
				JSONArray dataList = result.getJSONArray("data");
				if (dataList.length() <= 0) {
					// selectedCount 1 marks the list as empty, so ShowIndexViewClickListener stops
					// reloading until ShowPersonListClickListener2 resets it to 0.
					owner.selectedCount = 1;
					owner.showPersonList(owner.getResources().getString(R.string.loading_nodata));
				} else {
					owner.allPersons = owner.parseUsers(dataList);
					
					// 将数据按拼音排序
					Collections.sort(owner.allPersons, owner.pinyinComparator);
					owner.personAdapter = new ColleagueAdapter(owner,
							owner.allPersons, owner.handler);
					owner.personListView.setAdapter(owner.personAdapter);
					owner.refreshSelectedCount();
				}
			} else {
				owner.showToast(result.getString("message"),
						Toast.LENGTH_SHORT);
			}
		} catch (JSONException e) {
			// A missing key or wrong value type in the reply ends here with a generic failure
			// toast.
			e.printStackTrace();
			owner.showToast("加载数据失败，请联系管理员!", Toast.LENGTH_SHORT);
		}
	}
}
