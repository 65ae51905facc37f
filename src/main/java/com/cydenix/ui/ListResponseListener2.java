/*
 * Parses the JSON answer that fills Approver_Activity's personList. On success with rows,
 * access$000 turns the array into allPersons, which is sorted with pinyinComparator and wrapped in
 * a ColleagueAdapter that shares the owner's handler. Empty data sets personDataState to 1 and
 * shows the no-data text. A failure answer or a JSON error shows a toast.
 */
package com.cydenix.ui;

import android.widget.Toast;

import com.android.volley.Response;
import com.adapter.ColleagueAdapter;
import com.ralritor.R;

import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class ListResponseListener2 implements Response.Listener {
    final Approver_Activity owner;

	ListResponseListener2(Approver_Activity activity) {
		this.owner = activity;
	}

	@Override
	public void onResponse(Object response) {
		handleResponse((JSONObject) response);
	}

	public void handleResponse(JSONObject response) {
		owner.dismissProgress();

		try {
			if (response.getString("success").equals("true")) {
				JSONArray data = response.getJSONArray("data");
				if (data.length() > 0) {
					owner.allPersons = Approver_Activity.access$000(owner, data);
					// The list is sorted before it is handed to the adapter, so rows appear in
					// pinyinComparator order.
					Collections.sort(owner.allPersons, owner.pinyinComparator);
					owner.personAdapter = new ColleagueAdapter(owner, owner.allPersons, owner.handler);
					owner.personList.setAdapter(owner.personAdapter);
					owner.refreshSelectedCount();
				} else {
					// ViewSwitchListener checks for 1 and then skips reloading personList.
					owner.personDataState = 1;
					owner.showPersonNoData(owner.getResources()
							.getString(R.string.loading_nodata));
				}
			} else {
				owner.showToast(response.getString("message"), Toast.LENGTH_SHORT);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			owner.showToast("加载数据失败，请联系管理员!", Toast.LENGTH_SHORT);
		}

	}
}
