/*
 * Volley success callback for the colleague list of the receiver picker. A non-empty data array is
 * parsed, sorted with personComparator and wrapped in a ColleagueAdapter2 that is given
 * personHandler, and then the selected-receiver text is redrawn. An empty array sets personState
 * to 1 and shows the no-data text. A false flag or bad JSON only shows a toast.
 */
package com.ralritor.ui.email;

import android.util.Log;
import android.widget.Toast;

import com.adapter.ColleagueAdapter2;
import com.android.volley.Response;
import com.ralritor.R;

import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class RcvPersonColleagueLoadListener implements Response.Listener<JSONObject> {

	final Email_RcvPerson person;

	RcvPersonColleagueLoadListener(Email_RcvPerson person) {
		this.person = person;
	}

	@Override
	public void onResponse(JSONObject responseObject) {
		handleResponse(responseObject);
	}

	private void handleResponse(JSONObject result) {
		Log.d("同事", result.toString());
		person.dismissProgress();
		try {
			if (result.getString("success").equals("true")) {
				JSONArray jsonArray = result.getJSONArray("data");
				if (jsonArray.length() <= 0) {
					// RcvPersonListToggleClickListener skips reloading while personState is 1, and
					// RcvPersonSearchTabClickListener resets it to 0 when the list is empty.
					person.personState = 1;
					person.showPersonEmpty(person.getResources().getString(R.string.loading_nodata));
				} else {
					person.personList = person.parsePersons(jsonArray);
					Collections.sort(person.personList, person.personComparator);
					person.personAdapter = new ColleagueAdapter2(person, person.personList, person.personHandler);
					person.personListView.setAdapter(person.personAdapter);
					// The text is refreshed after the adapter is set, so it follows the new list.
					person.updateSelectedText();
				}
			} else {
				person.showToast(result.getString("message"), Toast.LENGTH_SHORT);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			person.showToast("查询数据失败，请联系管理员", Toast.LENGTH_SHORT);
		}
	}
}
